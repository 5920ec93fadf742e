/*
 * Opens a file path in another app. It builds a share uri, works out a MIME type when none is
 * given, and starts an ACTION_VIEW chooser with read permission and the caller's boolean extras.
 * If no activity is found, it retries with a wildcard type and without the chooser. A null uri
 * does nothing and still returns Unit.
 */
package app.files

import android.content.ActivityNotFoundException
import android.content.Intent
import app.callbacks.Callback0
import app.extensions.getMimeType
import app.fileops.BaseFileManagerActivity
import prefs.AppUtils

class FileOpener(
    val context: BaseFileManagerActivity,
    val path: String,
    val mimeType: String,
    val extras: HashMap<String, Boolean>
) : Callback0 {
    override fun invoke(): Any {
        val uri = AppUtils.getShareUri(context, path, "com.utils.antivirustoolkit")
        if (uri != null) {
            var correctMimeType = mimeType
            var finalIntent: Intent

            // Resolve the type from the path, then the uri path, then the content resolver
            if (correctMimeType.isEmpty()) {
                correctMimeType = path.getMimeType()
                if (correctMimeType.isEmpty()) {
                    correctMimeType = uri.path?.getMimeType() ?: ""
                    if (correctMimeType.isEmpty()) {
                        try {
                            // If the content resolver throws IllegalStateException here, the type
                            // stays empty.
                            correctMimeType = context.contentResolver.getType(uri) ?: ""
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                }
            }

            finalIntent = Intent()
            finalIntent.action = Intent.ACTION_VIEW
            finalIntent.setDataAndType(uri, correctMimeType)
            finalIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            for ((key, value) in extras) {
                finalIntent.putExtra(key, value)
            }

            // The plain file path travels as an extra alongside the uri.
            finalIntent.putExtra("real_file_path_2", path)
            try {
                context.startActivity(Intent.createChooser(finalIntent, "Open with"))
            } catch (e: ActivityNotFoundException) {
                // Fall back to a wildcard subtype, e.g. "image/*"
                if (correctMimeType.contains("/")) {
                    val type = correctMimeType.substring(0, correctMimeType.lastIndexOf("/"))
                    correctMimeType = "$type/*"
                }

                finalIntent.setDataAndType(uri, correctMimeType.ifEmpty { "*/*" })
                try {
                    context.startActivity(finalIntent)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return Unit
    }
}
