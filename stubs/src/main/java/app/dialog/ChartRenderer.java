// Stand-in for the security (PIN / pattern / fingerprint) dialog of Simple Mobile Tools commons
// (com.simplemobiletools, not served by Maven Central), under the name the app's code gives it.
// Written from its caller app/dialog/DialogCancelListener.java: the result callback and the
// dialog that a cancel dismisses.
package app.dialog;

import androidx.appcompat.app.AppCompatDialog;

public class ChartRenderer {
    public Object callback;
    public AppCompatDialog dialog;
}
