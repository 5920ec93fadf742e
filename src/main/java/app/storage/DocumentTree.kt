@file:JvmName("DocumentTreeKt")

package app.storage

import android.content.Context
import java.io.File
import storage.DocumentFileKt
import storage.StorageHelper

/** How many entries the folder at [path] holds. */
fun countFiles(context: Context, path: String): Int =
    if (StorageHelper.isDocumentPath(context, path)) DocumentFileKt.getDocumentFile(context, path)?.listFiles()?.size ?: 0
    else File(path).list()?.size ?: 0
