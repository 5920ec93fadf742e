package app.storage

import android.content.Context
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import app.log.getInternalStoragePath
import storage.DocumentFileKt
import storage.StorageHelper

/* The document-tree checks of storage.DocumentFileKt for the list rows and the clean-up after a move. */

fun Context.isDocumentPath(path: String): Boolean = StorageHelper.isDocumentPath(this, path)

fun Context.getDocumentFile(path: String): DocumentFile? = DocumentFileKt.getDocumentFile(this, path)

/** Restricted folders are shown through the external storage provider's document URIs. */
fun Context.isDocumentProviderPath(path: String): Boolean = DocumentFileKt.isRestrictedPath(this, path)

fun Context.usesDocumentProvider(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/** [path] lies on removable storage (the SD card). */
fun isRemovable(context: Context, path: String): Boolean = DocumentFileKt.isDocumentFilePath(context, path)

/** [path] can be written: as a plain file, or through a granted document tree. */
fun isAccessible(context: Context, path: String): Boolean =
    if (StorageHelper.isDocumentPath(context, path)) StorageHelper.hasDocumentAccess(context, path)
    else java.io.File(path).canWrite()

/** [path] lies under internal storage. */
fun isUnder(context: Context, path: String): Boolean =
    path.startsWith(context.getInternalStoragePath())
