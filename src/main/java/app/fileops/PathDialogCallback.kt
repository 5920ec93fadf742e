package app.fileops

import android.app.Activity
import app.callbacks.Callback1

/** On a confirmed PathDialog, asks for the document tree of [path] (MultiActionFunction kind 0). */
class PathDialogCallback(val kind: Int, val activity: Activity, val path: String) : Callback1 {
    override fun invoke(confirmed: Any?): Any = MultiActionFunction(0, activity, path).invoke(confirmed)
}
