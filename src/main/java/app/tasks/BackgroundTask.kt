/*
 * Runs one deferred file job chosen by kind, casting the untyped constructor arguments to what
 * that job expects, so their order differs per kind. Kind 0 writes a settings map to a stream and
 * toasts success. Kind 1 shares one path through a chooser, working out the MIME type through
 * several fallbacks. Kind 2 shares several paths, or re-dispatches a single path as kind 1 on
 * BackgroundExecutor. Any other kind deletes the media row for a path and reports through an
 * optional callback, where true means nothing was removed.
 */
package app.tasks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException

import com.utils.antivirustoolkit.R

import app.executor.BackgroundExecutor
import app.documents.getFileUri
import app.extensions.getMimeType
import app.fileops.BaseFileManagerActivity
import app.log.showException
import app.log.showToastWithTitle
import files.FilesUtils
import prefs.AppUtils

import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter

import kotlin.jvm.internal.Lambda

/**
 * Deferred file work; [kind] selects the job:
 * 0 exports settings, 1 shares one path, 2 shares several paths, otherwise deletes a media entry.
 */
class BackgroundTask(val arg1: Any, val arg2: Any, val kind: Int, val arg3: Any?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0 the stream comes first, the activity second and the map third; any
                // other order throws ClassCastException.
                val output = arg1 as OutputStream
                val writer = BufferedWriter(OutputStreamWriter(output, Charsets.UTF_8), 8192)
                val map = arg3 as LinkedHashMap<*, *>
                // use closes the writer, and the wrapped stream with it, even when a write throws;
                // in that case the exception propagates and the success toast is never shown.
                writer.use {
                    val entries = map.entries
                    entries.forEach {
                        // Example: key theme with value 2 becomes the line theme=2, and a null
                        // value is written as null; a non-String key throws.
                        val line = "${it.key as String}=${it.value}"
                        writer.write(line)
                        writer.newLine()
                    }
                }
                showToastWithTitle(arg2 as BaseFileManagerActivity, R.string.settings_exported_successfully, 0)
            }
            1 -> {
                val context = arg1 as Activity
                val filePath = arg2 as String
                val authority = arg3 as String
                val uri = AppUtils.getShareUri(context, filePath, authority)
                // When no share URI can be built, the job ends without any message.
                if (uri != null) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    // The MIME type falls back in order: the file path's type, then the URI
                    // path's, then the content resolver's; an IllegalStateException from the
                    // resolver leaves it empty.
                    var extension = filePath.getMimeType()
                    if (extension.isEmpty()) {
                        extension = uri.path?.let { it.getMimeType() } ?: ""
                        if (extension.isEmpty()) {
                            try {
                                extension = context.contentResolver.getType(uri) ?: ""
                            } catch (error: IllegalStateException) {
                                // no-op
                            }
                        }
                    }
                    shareIntent.setType(extension)
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                    // URI.
                    shareIntent.addFlags(1)
                    // Also grants read access on the URI to the package named android.
                    context.grantUriPermission("android", uri, 1)
                    try {
                        val chooser = Intent.createChooser(shareIntent, context.getString(R.string.share_via))
                        context.startActivity(chooser)
                    } catch (error: ActivityNotFoundException) {
                        showToastWithTitle(context, R.string.no_app_found, 0)
                    } catch (error: RuntimeException) {
                        if (error.cause is TransactionTooLargeException) {
                            showToastWithTitle(context, R.string.maximum_share_reached, 0)
                        } else {
                            context.showException(error)
                        }
                    } catch (error: Exception) {
                        context.showException(error)
                    }
                }
            }
            2 -> {
                val context = arg2 as Activity
                val authority = arg3 as String
                val filePaths = arg1 as ArrayList<String>
                // A single path is handed to kind 1 with its arguments reordered as activity,
                // path, authority, so it gets the single-file MIME fallbacks.
                if (filePaths.size == 1) {
                    val filePath = filePaths.first()
                    BackgroundExecutor.execute(BackgroundTask(context, filePath, 1, authority))
                    return
                }

                val paths = ArrayList<String>()
                val uris = ArrayList<Uri>(filePaths.size)
                for (path in filePaths) {
                    // If any path yields no URI, the whole share is abandoned silently; a URI with
                    // a null path throws at the !! below.
                    val uri = AppUtils.getShareUri(context, path, authority) ?: return
                    paths.add(uri.path!!)
                    uris.add(uri)
                }

                var mimeType = FilesUtils.getCommonMimeType(paths)
                if (mimeType.isEmpty() || mimeType == "*/*") {
                    mimeType = FilesUtils.getCommonMimeType(filePaths)
                }
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    setType(mimeType)
                    addFlags(1)
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                }
                try {
                    val chooser = Intent.createChooser(intent, context.getString(R.string.share_via))
                    context.startActivity(chooser)
                } catch (error: ActivityNotFoundException) {
                    showToastWithTitle(context, R.string.no_app_found, 0)
                } catch (error: RuntimeException) {
                    if (error.cause is TransactionTooLargeException) {
                        showToastWithTitle(context, R.string.maximum_share_reached, 0)
                    } else {
                        context.showException(error)
                    }
                } catch (error: Exception) {
                    context.showException(error)
                }
            }
            else -> {
                val callback = arg3 as ((Boolean) -> Unit)?
                val context = arg2 as Context
                val path = arg1 as String
                try {
                    // true means the entry was not removed
                    var result = true
                    // Counts as removed only when exactly one row matching the path is deleted, so
                    // zero rows and several rows both report true.
                    if (context.contentResolver.delete(getFileUri(context, path), "_data = ?", arrayOf(path)) == 1) {
                        result = false
                    }
                    callback?.invoke(result)
                } catch (error: Exception) {
                    // Any failure, including one from getFileUri, is reported as not removed.
                    callback?.invoke(true)
                }
            }
        }
    }
}
