package filepicker

import androidx.appcompat.app.AlertDialog

/** Keeps the dialog that is shown, so that it can be closed later. */
class DialogHolder {
    var dialog: AlertDialog? = null
}
