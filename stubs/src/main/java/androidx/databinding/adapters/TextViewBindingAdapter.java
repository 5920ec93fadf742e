// Stand-in for the androidx.databinding runtime (not served by Maven Central), written from the
// app's callers.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
