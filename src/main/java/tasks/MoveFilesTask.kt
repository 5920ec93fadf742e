package tasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.CopyResultCallback
import app.documents.removeFromCache
import app.fileops.FileActionHelper
import app.model.FileItem
import java.io.File

/**
 * Moves [items] into the folder [destination] on a background thread: a rename where the file
 * system allows it, else a copy (keeping the modification time) followed by deleting the source.
 * An entry whose name is already taken in the destination is left where it is. MediaStore drops
 * the old paths and scans the new ones; [callback] then gets, on the main thread, how many
 * entries were moved. [requestCode] is the caller's tag of the job.
 */
class MoveFilesTask(
    val requestCode: Int,
    val items: ArrayList<FileItem>,
    val callback: CopyResultCallback?,
    val context: Context,
    val destination: String
) : () -> Unit {

    override fun invoke() {
        var moved = 0
        for (item in items) {
            val source = File(item.path)
            val target = File(destination, source.name)
            if (target.exists() || !source.exists()) continue
            val done = source.renameTo(target) || try {
                source.copyRecursively(target)
                target.walkTopDown().forEach { copy ->
                    copy.setLastModified(File(source, copy.relativeTo(target).path).lastModified())
                }
                source.deleteRecursively()
            } catch (e: Exception) {
                false
            }
            if (done) {
                moved++
                removeFromCache(context, source.path, null)
                FileActionHelper.scanPath(context, target.path, null)
            }
        }
        val count = moved
        Handler(Looper.getMainLooper()).post { callback?.invoke(count) }
    }
}
