package app.fileops

import android.content.Context
import android.media.MediaScannerConnection

/** File actions shared by the file-manager callbacks. */
object FileActionHelper {

    /** Asks the media scanner to scan [path]; [callback] runs once the scan is done. */
    @JvmStatic
    fun scanPath(context: Context, path: String, callback: (() -> Unit)?) {
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null) { _, _ ->
            callback?.invoke()
        }
    }
}
