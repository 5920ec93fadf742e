package app.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.callbacks.Callback1
import app.text.DialogText
import com.utils.antivirustoolkit.R

/**
 * Asks to grant access to a folder through the system's folder picker. The message is [message]
 * or, without one, the generic request; [callback] gets true when the user agrees.
 */
class PathDialog(val activity: Activity, val message: DialogText?, val callback: Callback1) {

    constructor(activity: Activity, callback: Callback1) : this(activity, null, callback)

    init {
        AlertDialog.Builder(activity)
            .setMessage(message?.text ?: activity.getString(R.string.grant_folder_access))
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(true) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
