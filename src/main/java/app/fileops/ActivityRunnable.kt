/*
 * Processes a file list one item at a time. An empty list posts a result of 0 to the UI thread;
 * otherwise the first file goes to FileActionHelper.runAction.
 */
package app.fileops

import android.app.Activity
import app.callbacks.Callback0
import app.callbacks.Callback1
import app.model.FileItem

class ActivityRunnable(
    val activity: Activity,
    val files: ArrayList<FileItem>,
    val isRestore: Boolean,
    val result: Callback1
) : Callback0 {

    override fun invoke(): Any {
        if (files.isEmpty()) {
            activity.runOnUiThread(CallbackRunnable(0, result))
        } else {
            val file = files.first()
            val path = file.path
            // The continuation carries the whole list, the restore flag and the callback, as well
            // as the first file.
            val success = AccelerometerState(activity, path, file, files, isRestore, result)
            FileActionHelper.runAction(activity, path, success)
        }
        return Unit
    }
}
