package app.fileops

import app.model.FileItem
import java.io.File

/**
 * A file job over [items] run for [activity]. Its callbacks are androidx.room.d kind 1 (after a
 * copy, keep the last-modified time) and androidx.room.DispatchLambda kind 11 (report each deleted
 * path against [root]).
 */
class DeletionTask(val activity: BaseFileManagerActivity, val items: List<FileItem>, val root: String) {

    /** Gives [destination] the last-modified time of [source]. */
    fun copyLastModified(source: FileItem, destination: FileItem) {
        File(destination.path).setLastModified(File(source.path).lastModified())
    }
}
