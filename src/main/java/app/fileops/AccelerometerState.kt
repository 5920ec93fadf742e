package app.fileops

import android.app.Activity
import app.callbacks.Callback1
import app.documents.removeFromCache
import app.model.FileItem

/**
 * What follows the removal of [file] (at [path]), the first of [files], in an ActivityRunnable: a
 * removed entry also leaves MediaStore, then the rest of [files] is removed the same way, and
 * [result] is told once none is left. [isRestore] is handed on with the rest.
 */
class AccelerometerState(
    val activity: Activity,
    val path: String,
    val file: FileItem,
    val files: ArrayList<FileItem>,
    val isRestore: Boolean,
    val result: Callback1
) : Callback1 {
    override fun invoke(removed: Any?): Any {
        if (removed as Boolean) removeFromCache(activity, path, null)
        val rest = ArrayList(files)
        rest.remove(file)
        ActivityRunnable(activity, rest, isRestore, result).invoke()
        return Unit
    }
}
