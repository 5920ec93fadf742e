package app.fileops

import androidx.appcompat.app.AppCompatActivity
import app.callbacks.Callback1
import app.model.FileItem
import app.storage.countFiles

/**
 * The activity base that the file-manager code expects of its host (InjectedActivity extends it,
 * and MainActivity extends that). It keeps what those callers read and write: the path whose
 * document-tree access was last asked for, and the callbacks waiting on an access result.
 */
abstract class BaseFileManagerActivity : AppCompatActivity() {

    /** Set once the document-tree picker has been started for this path (DispatchTask kind 1). */
    var currentPath: String = ""

    /**
     * Counts the entries of each folder of [dirs] from [index] on into [counts] (by path), then
     * hands [counts] to [callback]. [type] names what is counted for the continuation.
     */
    fun countDirs(dirs: ArrayList<FileItem>, type: String, index: Int, counts: LinkedHashMap<String, Int>, callback: Callback1) {
        if (index >= dirs.size) {
            callback.invoke(counts)
            return
        }
        val dir = dirs[index]
        MapAccumulator(counts, this, dirs, type, callback, dir, index).invoke(countFiles(this, dir.path), false)
    }

    companion object {
        /** Read by app.fileops.DispatchRunnable kind 0. */
        @JvmField
        var resultCallback: Callback1? = null

        /** The listing that resumes once document access is granted (androidx.room.i_2). */
        @JvmField
        var pendingCallback: ((Boolean) -> Unit)? = null
    }
}
