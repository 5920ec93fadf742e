/*
 * Routes each path either to the document tree or to java.io.File, and lists restricted folders.
 * isDirectory combines the two checks: a restricted path or an SD-card path asks the DocumentFile
 * from findTreeDocumentFile, and any other path asks File.
 */
package storage

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import app.documents.findTreeDocumentFile
import app.documents.getDocumentUri
import app.documents.getTreeRoot
import app.log.getPrefs
import app.callbacks.Callback1
import app.model.FileItem
import java.io.File

/**
 * Which paths the file code must reach through the document tree instead of java.io.File: the
 * Android/data and Android/obb folders from Android 11 on ("restricted"), and the SD card.
 */
object DocumentFileKt {

    @JvmStatic
    fun isRestrictedPath(context: Context, path: String): Boolean {
        // Below Android 11 (API 30) no path is restricted, so only the SD-card rule can send a
        // path to the document tree.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        // The path is made relative to its tree root, so with root /storage/emulated/0 the path
        // /storage/emulated/0/Android/data/x gives Android/data/x.
        val relative = path.removePrefix(getTreeRoot(context, path)).trim('/')
        return relative.startsWith("Android/data") || relative.startsWith("Android/obb")
    }

    @JvmStatic
    fun isDocumentFilePath(context: Context, path: String): Boolean {
        val sdCardPath = context.getPrefs().sdCardPath
        // An empty sdCardPath means no card is set. Without the isNotEmpty check, every path would
        // start with it and go to the document tree.
        return sdCardPath.isNotEmpty() && path.startsWith(sdCardPath)
    }

    @JvmStatic
    fun getDocumentFile(context: Context, path: String): DocumentFile? = findTreeDocumentFile(context, path)

    /**
     * A path whose DocumentFile cannot be found counts as not a directory.
     */
    @JvmStatic
    fun isDirectory(context: Context, path: String): Boolean =
        if (isRestrictedPath(context, path) || isDocumentFilePath(context, path)) getDocumentFile(context, path)?.isDirectory == true
        else File(path).isDirectory

    @JvmStatic
    fun getRestrictedUri(context: Context, path: String): Uri = getDocumentUri(context, path)

    /** Lists the children of a restricted folder into FileItems and hands them to [callback]. */
    @JvmStatic
    fun listRestrictedChildren(context: Context, path: String, showHidden: Boolean, countChildren: Boolean, callback: Callback1) {
        val items = ArrayList<FileItem>()
        // A folder with no DocumentFile gives an empty list, and the callback still runs.
        getDocumentFile(context, path)?.listFiles()?.forEach { child ->
            val name = child.name ?: return@forEach
            // Children without a name are skipped. When showHidden is false, dot-names are skipped
            // too.
            if (!showHidden && name.startsWith(".")) return@forEach
            // Counting a subfolder's entries lists it a second time, so it runs only when
            // countChildren asks for it.
            val children = if (countChildren && child.isDirectory) child.listFiles().size else 0
            // Trailing slashes are trimmed from the parent, so /a/ and /a both give /a/name.
            items.add(FileItem("${path.trimEnd('/')}/$name", name, child.isDirectory, children, child.length(), child.lastModified()))
        }
        callback.invoke(items)
    }
}
