package app.fileops

import app.dispatch.FileManagerAdapter
import app.filemanager.details.DetailsMenuAction
import app.model.FileItem

/**
 * Starts the move of [items] of [adapter] into [destination] once it is allowed (true), then
 * [onDone] clears the selection; false drops the job.
 */
class CopyMoveLauncher(
    val adapter: FileManagerAdapter,
    val items: ArrayList<FileItem>,
    val destination: String,
    val onDone: DetailsMenuAction
) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            androidx.room.d(ArrayList(items), adapter, 2, destination).invoke()
            onDone.invoke()
        }
    }
}
