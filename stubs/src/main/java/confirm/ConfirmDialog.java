// Stand-in for a confirmation dialog of Simple Mobile Tools commons (com.simplemobiletools, not
// served by Maven Central), under the name the app's code gives it. Written from its one caller,
// app/tasks/ResultCallback.kt kind 5, which keeps the created AlertDialog in `dialog`.
package confirm;

import androidx.appcompat.app.AlertDialog;

public class ConfirmDialog {
    public AlertDialog dialog;
}
