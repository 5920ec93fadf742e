// Stand-in for a details dialog of Simple Mobile Tools commons (com.simplemobiletools, not served
// by Maven Central), under the name the app's code gives it. Written from its one caller,
// app/tasks/ResultCallback.kt kind 2, which keeps the created AlertDialog in `dialog`.
package dialogs;

import androidx.appcompat.app.AlertDialog;

public class DetailsDialog {
    public AlertDialog dialog;
}
