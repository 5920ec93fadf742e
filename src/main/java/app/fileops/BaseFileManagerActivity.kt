package app.fileops

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity base that the file-manager code expects of its host (InjectedActivity extends it,
 * and MainActivity extends that). It keeps what those callers read and write: the path whose
 * document-tree access was last asked for, and the callbacks waiting on an access result.
 */
abstract class BaseFileManagerActivity : AppCompatActivity() {

    /** Set once the document-tree picker has been started for this path (DispatchTask kind 1). */
    var currentPath: String = ""

    companion object {
        /** Read by app.fileops.DispatchRunnable kind 0. */
        @JvmField
        var resultCallback: ((Boolean) -> Unit)? = null

        /** The listing that resumes once document access is granted (androidx.room.i_2). */
        @JvmField
        var pendingCallback: ((Boolean) -> Unit)? = null
    }
}
