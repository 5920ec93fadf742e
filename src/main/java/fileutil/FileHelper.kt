package fileutil

import java.io.File

/** Reports on files that a job removed. */
object FileHelper {

    /** [callback] gets whether [path], deleted under the storage [root], is really gone. */
    @JvmStatic
    fun onPathDeleted(root: String, path: String, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(!File(path).exists())
    }
}
