/*
 * Shows a bottom sheet that lists sort orders in three groups and reports the chosen SortOrder2 to
 * a FileDetailsCallback. onCreateView inflates the binding first. onViewCreated then builds the
 * list of group titles and orders and hands it to a SortFilterAdapter, together with the current
 * sortType and the fragment itself as SortCallback. A pick comes back through onSortClick, which
 * passes the order on and closes the sheet, while the bottom button closes it without a choice.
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
import app.model.SortOrder2
import app.ui.DialogShowListener
import app.ui.binding.ListButtonBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class AppsSortDialogFragment(val sortType: SortOrder2?, val callback: FileDetailsCallback?) : BottomSheetDialogFragment(), SortCallback {

    val items = arrayListOf<Pair<SortOrder2, Boolean>>()
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    lateinit var binding : ListButtonBaseBinding
    var sortAdapter: SortFilterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the BottomSheetDialog theme; setStyle only takes effect before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 6))
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apps_sort, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Fails when the dialog is not hosted by MainActivity
            activity as MainActivity
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Fails when the dialog is not hosted by MainActivity
            activity as MainActivity
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each group title (NAME, SIZE, TIME) is flagged true and is followed by its two orders flagged false. The
        // adapter receives them in this order.
        items += Pair(SortOrder2.NAME, true)
        items += Pair(SortOrder2.AZ, false)
        items += Pair(SortOrder2.ZA, false)
        items += Pair(SortOrder2.SIZE, true)
        items += Pair(SortOrder2.SIZE_MAX_MIN, false)
        items += Pair(SortOrder2.SIZE_MIN_MAX, false)
        items += Pair(SortOrder2.TIME, true)
        items += Pair(SortOrder2.TIME_MAX_MIN, false)
        items += Pair(SortOrder2.TIME_MIN_MAX, false)


        // sortType may be null, in which case the adapter gets no current order; passing this lets
        // a row call back into onSortClick.
        sortAdapter = SortFilterAdapter(items, this, sortType)
        binding.listView.adapter = sortAdapter

        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onSortClick(order: SortOrder2) {
        // With a null callback the choice is dropped, and the sheet is still dismissed.
        callback?.invoke(order)
        dismiss()
    }
}
