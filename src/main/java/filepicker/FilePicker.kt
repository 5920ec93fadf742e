package filepicker

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.room.i_2
import app.executor.BackgroundExecutor
import app.fileops.BaseFileManagerActivity
import app.model.FileItem
import app.ui.SwitchClickListener
import com.alnero.filemanager.views.Breadcrumbs
import com.utils.antivirustoolkit.R
import listeners.BreadcrumbListener

/**
 * A dialog for choosing a folder, opened at [currentPath]: a breadcrumb row of the path, the
 * folder's entries (androidx.room.i_2 kind 5 lists them, ListCallback shows them), tapping a folder
 * enters it, back goes up one level (FilePickerBackKeyListener). The action button hands the
 * folder shown to [callback].
 */
class FilePicker(
    val activity: BaseFileManagerActivity,
    @JvmField var currentPath: String,
    val showHidden: Boolean,
    val callback: (String) -> Unit
) : BreadcrumbListener {

    @JvmField
    val host: View = activity.layoutInflater.inflate(R.layout.dialog_filepicker, null)
    @JvmField
    var dialog: AppCompatDialog? = null

    /** The folder being listed; the listing and the item taps read and set it under these names. */
    var path: String
        get() = currentPath
        set(value) {
            currentPath = value
        }
    var selectedPath: String
        get() = currentPath
        set(value) {
            currentPath = value
        }

    init {
        host.findViewById<Breadcrumbs>(R.id.filepicker_breadcrumbs).listener = this
        val alertDialog = AlertDialog.Builder(activity)
            .setView(host)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnKeyListener(FilePickerBackKeyListener(this))
            .create()
        dialog = alertDialog
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(SwitchClickListener(this, 11))
        BackgroundExecutor.execute(i_2(this, 5))
    }

    /** The action button: closes the dialog and returns the folder shown. */
    fun onActionClick() {
        dialog?.dismiss()
        callback(currentPath)
    }

    /** A tapped crumb lists its folder. */
    override fun breadcrumbClicked(id: Int) {
        val breadcrumbs = host.findViewById<Breadcrumbs>(R.id.filepicker_breadcrumbs)
        currentPath = (breadcrumbs.container.getChildAt(id).tag as FileItem).path.trimEnd('/')
        BackgroundExecutor.execute(i_2(this, 5))
    }
}
