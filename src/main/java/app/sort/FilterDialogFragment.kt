/*
 * Shows a bottom sheet that lets the user pick folders to filter by. onViewCreated turns folders
 * into name and selected pairs, marking those found in selectedFolders, and hands this items list
 * to FilterAdapter. Row taps come back through onFilterClick, and FilterClickListener reads the
 * same list for reset and apply.
 */
package app.sort

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.filemanager.details.FileDetailsCallback
import app.ui.DialogShowListener
import app.ui.binding.RecyclerIntroBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class FilterDialogFragment (
    val folders: List<String>?,
    val selectedFolders: List<String>?,
    val onApply: FileDetailsCallback,
) : BottomSheetDialogFragment(), FilterCallback {
    lateinit var binding: RecyclerIntroBinding
    lateinit var adapter: FilterAdapter
    /**
     * Shared with the adapter and with FilterClickListener; each pair holds a folder name and
     * whether it is selected.
     */
    val items = ArrayList<Pair<String, Boolean>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 5))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apps_filter, container, false)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            activity as MainActivity
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            activity as MainActivity
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        val items = items
        // With null folders no rows are added, and with null selectedFolders every folder starts
        // unselected.
        folders?.forEach {
            items.add(Pair(
                (it),
                selectedFolders?.contains(it) ?: false
            ))
        }
        adapter = FilterAdapter(items, this)
        binding.recyclerView.setAdapter(adapter)
        binding.progressText.setText("Filter by folder")
        // The title acts as the reset control, and the continue button applies the selection.
        binding.titleText.setOnClickListener(FilterClickListener(this, 0))
        binding.continueButton.setOnClickListener(FilterClickListener(this, 1))
    }

    override fun onFilterClick(folder: String) {
        // The folder must be in items: a missing name gives index -1, and the access below then
        // throws. With duplicate names, only the first match is toggled.
        val index = items.indexOfFirst { it.first == folder }
        items[index] = Pair(folder, !items[index].second)
        adapter.notifyItemChanged(index)
    }
}
