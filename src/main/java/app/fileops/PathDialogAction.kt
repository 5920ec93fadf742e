package app.fileops

import android.app.Activity
import app.callbacks.Callback1

/** On a confirmed PathDialog, opens the folder picker at [path] (DispatchTask kind 0). */
class PathDialogAction(val kind: Int, val activity: Activity, val path: String) : Callback1 {
    override fun invoke(confirmed: Any?): Any {
        if (confirmed as Boolean) DispatchTask(0, activity, path).invoke()
        return Unit
    }
}
