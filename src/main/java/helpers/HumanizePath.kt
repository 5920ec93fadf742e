package helpers

import android.content.Context
import app.log.getInternalStoragePath
import extensions.getBasePath

/**
 * [path] with its storage root replaced by a readable name: "Internal" for internal storage, else
 * the root folder's own name. "/storage/emulated/0/DCIM" gives "Internal/DCIM".
 */
fun Context.humanizePath(path: String): String {
    val basePath = getBasePath(path)
    val name = if (basePath == getInternalStoragePath().trimEnd('/')) "Internal" else basePath.substringAfterLast('/')
    return name + path.removePrefix(basePath)
}
