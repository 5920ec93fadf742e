package app.documents

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.executor.BackgroundExecutor
import app.log.getInternalStoragePath
import app.log.getPrefs
import app.tasks.BackgroundTask
import java.net.URLConnection

/*
 * Document-tree helpers: a path on shared storage seen as a document of the external storage
 * provider ("<volume>:<path relative to the volume root>").
 */

private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

/** The storage root that holds [path]: the SD card when the path is on it, else internal storage. */
fun getTreeRoot(context: Context, path: String): String {
    val sdCardPath = context.getPrefs().sdCardPath.trimEnd('/')
    return if (sdCardPath.isNotEmpty() && path.startsWith(sdCardPath)) sdCardPath
    else context.getInternalStoragePath().trimEnd('/')
}

/** The provider's volume id of [path]: "primary" for internal storage, else the SD card's name. */
fun getVolumeId(context: Context, path: String): String {
    val root = getTreeRoot(context, path)
    return if (root == context.getInternalStoragePath().trimEnd('/')) "primary" else root.substringAfterLast('/')
}

/** The document id of [path] under its volume tree. */
private fun getDocumentId(context: Context, path: String): String {
    val relative = path.removePrefix(getTreeRoot(context, path)).trim('/')
    return "${getVolumeId(context, path)}:$relative"
}

private fun getTreeUri(context: Context, path: String): Uri =
    DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "${getVolumeId(context, path)}:")

/** The document URI of [path] inside its volume tree. */
fun getDocumentUri(context: Context, path: String): Uri =
    DocumentsContract.buildDocumentUriUsingTree(getTreeUri(context, path), getDocumentId(context, path))

/** The document of [path] by its own URI, or null when it does not exist. */
fun findDocumentFile(context: Context, path: String): DocumentFile? =
    DocumentFile.fromSingleUri(context, getDocumentUri(context, path))?.takeIf { it.exists() }

/** The document of [path] found by walking its volume tree from the root, or null. */
fun findTreeDocumentFile(context: Context, path: String): DocumentFile? {
    var document = DocumentFile.fromTreeUri(context, getTreeUri(context, path)) ?: return null
    val relative = path.removePrefix(getTreeRoot(context, path)).trim('/')
    if (relative.isEmpty()) return document
    for (part in relative.split('/')) {
        document = document.findFile(part) ?: return null
    }
    return document
}

/** The MediaStore table that indexes [path], chosen by its MIME type. */
fun getFileUri(context: Context, path: String): Uri {
    val mimeType = URLConnection.guessContentTypeFromName(path) ?: ""
    return when {
        mimeType.startsWith("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        mimeType.startsWith("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        mimeType.startsWith("audio") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }
}

/**
 * Drops the MediaStore entry of a deleted [path] (BackgroundTask's delete kind); [callback] gets
 * true when the entry was not removed.
 */
fun removeFromCache(context: Context, path: String, callback: ((Boolean) -> Unit)?) {
    BackgroundExecutor.execute(BackgroundTask(path, context, 3, callback))
}
