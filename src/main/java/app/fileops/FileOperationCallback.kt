package app.fileops

import app.dispatch.FileManagerAdapter
import app.filemanager.details.DetailsMenuAction
import app.model.FileItem

/**
 * The folder chosen in the file picker for the selected [items] of [adapter] (the first of them is
 * [firstItem], opened from the folder [sourcePath]): they are moved there (CopyMoveLauncher), and
 * [onDone] clears the selection and has the lists scanned again. Choosing the folder they are
 * already in only clears the selection.
 */
class FileOperationCallback(
    val adapter: FileManagerAdapter,
    val firstItem: FileItem,
    val items: ArrayList<FileItem>,
    val sourcePath: String,
    val onDone: DetailsMenuAction
) : (String) -> Unit {

    override fun invoke(destination: String) {
        if (destination.trimEnd('/') != sourcePath.trimEnd('/')) {
            // A copy of the list: clearing the selection empties the adapter's own list.
            CopyMoveLauncher(adapter, ArrayList(items), destination, onDone).invoke(true)
        } else {
            onDone.invoke()
        }
    }
}
