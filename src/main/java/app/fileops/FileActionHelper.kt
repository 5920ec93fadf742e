package app.fileops

import android.content.Context
import android.media.MediaScannerConnection
import app.callbacks.Callback1
import java.io.File

/** File actions shared by the file-manager callbacks. */
object FileActionHelper {

    /** Asks the media scanner to scan [path]; [callback] runs once the scan is done. */
    @JvmStatic
    fun scanPath(context: Context, path: String, callback: (() -> Unit)?) {
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null) { _, _ ->
            callback?.invoke()
        }
    }

    /** Removes the file or folder at [path]; [callback] gets whether it is gone. */
    @JvmStatic
    fun runAction(context: Context, path: String, callback: Callback1) {
        val file = File(path)
        callback.invoke(file.deleteRecursively() && !file.exists())
    }
}
