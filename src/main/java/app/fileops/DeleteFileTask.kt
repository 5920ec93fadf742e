/*
 * Deletes one file item through the Storage Access Framework once a Boolean confirmation reaches
 * invoke, then removes its path from the document cache and passes true to the optional callback.
 * A false confirmation does nothing. mode picks the route: any non-zero mode resolves a document
 * URI straight from the path, while mode 0 looks the path up as a document file and falls back to
 * a tree document lookup. On both routes a directory is only deleted when forceDelete is set.
 */
package app.fileops

import android.app.Activity
import android.provider.DocumentsContract
import app.callbacks.Callback1
import app.documents.findDocumentFile
import app.documents.findTreeDocumentFile
import app.documents.getDocumentUri
import app.documents.removeFromCache
import app.model.FileItem
import app.log.getPrefs
import app.log.showException

class DeleteFileTask(
    val activity: Activity,
    val fileItem: FileItem,
    val forceDelete: Boolean,
    val callback: Callback1?,
    val mode: Int
) : Callback1 {

    /**
     * value must be a Boolean; a null or non-Boolean value makes the cast throw before any
     * deletion starts. The result is always Unit.
     */
    override fun invoke(value: Any?): Any? {
        when {
            mode != 0 -> {
                if (value as Boolean) {
                    val fileItem0 = fileItem
                    val activity0 = activity
                    val forceDeletes = forceDelete
                    val callbackBoolResultDelete = callback
                    var deleted = false
                    try {
                        // A file is always attempted, but a directory only with forceDeletes. When
                        // the step is skipped, deleted stays false, so neither the cache nor the
                        // callback is touched.
                        if (!fileItem0.isDirectory || forceDeletes) {
                            val documentUri = getDocumentUri(activity0, fileItem0.path)
                            deleted = DocumentsContract.deleteDocument(activity0.contentResolver, documentUri)
                        }

                        if (deleted) {
                            removeFromCache(activity0, fileItem0.path, null)
                            callbackBoolResultDelete?.invoke(true)
                        }
                    } catch (e: Exception) {
                        // Only this route reports failure, and only on an exception from
                        // getDocumentUri or deleteDocument: false goes to the callback before the
                        // exception is shown. deleteDocument returning false without throwing
                        // reports nothing.
                        callbackBoolResultDelete?.invoke(false)
                        activity0.showException(e)
                    }
                }
            }
            else -> {
                if (value as Boolean) {
                    val fileItem1 = fileItem
                    val activity1 = activity
                    val forceDelete1 = forceDelete
                    val callbackBoolResultDelete = callback
                    val path = fileItem1.path
                    var deleted1 = false

                    var file = findDocumentFile(activity1, path)
                    // This parses as (file != null && file.isFile) || forceDelete1. With
                    // forceDelete1 true and no file found, file!! throws inside the try, the empty
                    // catch swallows it, and deleted1 stays false so the tree fallback runs.
                    if (file != null && file.isFile || forceDelete1)
                        try {
                            deleted1 = DocumentsContract.deleteDocument(activity1.contentResolver, file!!.uri)
                        } catch (e: Exception) {
                        }

                    // Fall back to the tree document when the direct lookup could not delete it
                    if (!deleted1) {
                        file = findTreeDocumentFile(activity1, path)
                        // The tree entry is only used when its directory flag matches the item's,
                        // so an entry of the other kind at the same path is left alone.
                        if (file != null && fileItem1.isDirectory == file.isDirectory) {
                            try {
                                if (file.isFile || forceDelete1) {
                                    val contentResolver = activity1.applicationContext.contentResolver
                                    deleted1 = DocumentsContract.deleteDocument(contentResolver, file.uri)
                                }
                            } catch (e: Exception) {
                                // A failing tree delete writes empty strings to both stored SD
                                // card path settings and does not call the callback.
                                activity1.getPrefs().setSdCardPath("")
                                activity1.getPrefs().prefs.edit().putString(
                                    "sd_card_path_2", ""
                                ).apply()
                            }
                        }
                    }
                    // Mode 0 only ever reports success; when both lookups fail to delete, the
                    // callback is never called.
                    if (deleted1) {
                        removeFromCache(activity1, path, null)
                        callbackBoolResultDelete?.invoke(true)
                    }
                }
            }
        }
        return Unit
    }
}
