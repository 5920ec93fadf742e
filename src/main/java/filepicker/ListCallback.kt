package filepicker

import androidx.recyclerview.widget.RecyclerView
import androidx.room.i_2
import app.callbacks.Callback1
import app.dispatch.FilePickerAdapter
import app.executor.BackgroundExecutor
import app.model.FileItem
import com.alnero.filemanager.views.Breadcrumbs
import com.utils.antivirustoolkit.R

/**
 * The file picker's callbacks. Kind 1 gets a listing of the current folder and shows it, folders
 * first, each group by name; any other kind gets a tapped entry and enters it when it is a folder.
 */
class ListCallback(val picker: FilePicker, val kind: Int) : Callback1 {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            1 -> {
                val items = ArrayList((p1 as List<*>).filterIsInstance<FileItem>()
                    .sortedWith(compareBy<FileItem>({ !it.isDirectory }, { it.name.lowercase() })))
                picker.activity.runOnUiThread {
                    val list = picker.host.findViewById<RecyclerView>(R.id.filepicker_list)
                    list.adapter = FilePickerAdapter(picker.activity, items, list, ListCallback(picker, 2))
                    picker.host.findViewById<Breadcrumbs>(R.id.filepicker_breadcrumbs).setBreadcrumb(picker.currentPath)
                }
            }

            else -> {
                val item = p1 as FileItem
                if (item.isDirectory) {
                    picker.currentPath = item.path
                    BackgroundExecutor.execute(i_2(picker, 5))
                }
            }
        }
        return Unit
    }
}
