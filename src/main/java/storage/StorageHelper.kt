package storage

import android.content.Context
import app.documents.getTreeRoot
import app.documents.getVolumeId
import android.provider.DocumentsContract

/** How the file picker must list a path: through the document tree, through OTG, or as files. */
object StorageHelper {

    @JvmStatic
    fun isDocumentPath(context: Context, path: String): Boolean =
        DocumentFileKt.isRestrictedPath(context, path) || DocumentFileKt.isDocumentFilePath(context, path)

    @JvmStatic
    fun isOtgPath(context: Context, path: String): Boolean = path.startsWith("otg:/")

    @JvmStatic
    fun getDocumentRoot(context: Context, path: String): String = getTreeRoot(context, path)

    /** True when a tree grant of the path's volume is kept. */
    @JvmStatic
    fun hasDocumentAccess(context: Context, path: String): Boolean {
        val treeUri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "${getVolumeId(context, path)}:")
        return context.contentResolver.persistedUriPermissions.any { it.uri == treeUri && it.isWritePermission }
    }
}
