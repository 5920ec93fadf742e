// Stand-in for an options dialog of Simple Mobile Tools commons (com.simplemobiletools, not served
// by Maven Central), under the name the app's code gives it. Written from its one caller,
// app/tasks/ResultCallback.kt kinds 1 and 6, which keep the created AlertDialog in `dialog`.
package dialogs;

import androidx.appcompat.app.AlertDialog;

public class OptionsDialog {
    public AlertDialog dialog;
}
