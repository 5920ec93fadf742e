package app.storage

import android.app.Activity
import app.executor.BackgroundExecutor
import app.model.FileItem
import tasks.MoveFilesTask

/**
 * Moves files for the file manager. type is the kind number the instance is built with; the
 * Activity constructor uses 13.
 */
class DefaultProvider(val type: Int) {

    /** The activity whose files moveFiles moves. */
    var activity: Activity? = null

    constructor(activity: Activity) : this(13) {
        this.activity = activity
    }

    fun moveFiles(
        fileDirItems: ArrayList<FileItem>, destination: String, requestCode: Int,
        deleteSource: androidx.room.CopyResultCallback?
    ) {
        BackgroundExecutor.execute(MoveFilesTask(requestCode, fileDirItems, deleteSource, activity!!, destination))
    }

    companion object {
        @JvmField
        var instance: DefaultProvider? = null
    }
}
