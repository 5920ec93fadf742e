/*
 * Turns one MediaStore cursor row into a FileItem and appends it to the shared results list when
 * the row fits category. Columns are read through d.m and d.l. Rows with no MIME type or a zero
 * size are skipped, and so are dot-prefixed names when includeHidden is false. Any exception, such
 * as a null name or path reaching !!, drops the row silently, and an unmatched category adds
 * nothing.
 */
package app.files

import android.database.Cursor
import android.provider.MediaStore
import app.callbacks.Callback1
import app.mime.FileTypes
import app.model.FileItem
import com.bumptech.glide.d
import java.util.Locale

class MediaQueryMapper(
    val includeHidden: Boolean,
    val category: String,
    val results: ArrayList<FileItem>
) : Callback1 {
    override fun invoke(cursor: Any): Any {
        (cursor as Cursor).apply {
            try {
                val mime = d.m(cursor, MediaStore.MediaColumns.MIME_TYPE) ?: return@apply
                // Every root and FileTypes check below uses this lowercased form.
                val realMime = mime.lowercase(Locale.getDefault())
                val filename = d.m(cursor, MediaStore.MediaColumns.DISPLAY_NAME)

                // With includeHidden true the name is not checked here, so a null name only fails
                // later at filename!! and the catch drops the row.
                if (!includeHidden && filename!!.startsWith(".")) {
                    return@apply
                } else {
                    val size = d.l(cursor, MediaStore.MediaColumns.SIZE)
                    // Zero-byte entries never reach results.
                    if (size == 0L) return@apply
                    val path = d.m(cursor, MediaStore.MediaColumns.DATA)
                    val modTime =
                        d.l(cursor, MediaStore.MediaColumns.DATE_MODIFIED) * 1000
                    // "image/jpeg" gives "image", and a type without a slash is returned whole.
                    val rootMime = realMime.substringBefore("/")

                    when (category) {
                        "others" -> {
                            // Anything not rooted at image, video or audio and not in
                            // FileTypes.audio counts as other. For example, "application/pdf"
                            // lands here unless that list holds it, so a type can match both this
                            // category and documents.
                            if (rootMime != "image" && rootMime != "video" && rootMime != "audio" && !FileTypes.audio.contains(
                                    realMime
                                )
                            ) {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }

                        "documents" -> {
                            if (rootMime == "text" || FileTypes.documents.contains(realMime)) {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }

                        "downloads" -> {
                            // Matched by path alone, ignoring MIME type and case, so
                            // "/storage/Download/a.jpg" fits here just as it fits images.
                            if (path!!.contains("download", true)) {
                                results.add(FileItem(path, filename!!, false, 0, size, modTime))
                            }
                        }

                        "images" -> {
                            if (rootMime == "image") {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }

                        "videos" -> {
                            if (rootMime == "video") {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }

                        "audio" -> {
                            if (rootMime == "audio" || FileTypes.audio.contains(realMime)) {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }

                        "archives" -> {
                            // Archives depend only on the FileTypes.archives list, with no root
                            // check.
                            if (FileTypes.archives.contains(realMime)) {
                                results.add(
                                    FileItem(path!!, filename!!, false, 0, size, modTime)
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        return Unit
    }
}
