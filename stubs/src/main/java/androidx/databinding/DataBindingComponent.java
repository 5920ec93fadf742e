// Stand-in for the androidx.databinding runtime (not served by Maven Central), written from the
// app's callers.
package androidx.databinding;

/**
 * Passed through inflate/bind into the bindings. The app declares no binding adapters that need
 * one, so it has no members.
 */
public interface DataBindingComponent {
}
