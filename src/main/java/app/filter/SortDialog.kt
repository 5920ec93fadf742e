/*
 * Bottom sheet for choosing how apps are sorted. It fills a fixed list of three headed groups
 * (name, storage and time), each with two orders, and gives it to SortAdapter together with the
 * incoming selectedSort. Its button is handled by SwitchClickListener. The style is set in
 * onCreate, which runs before the dialog is built.
 */
package app.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.monitoring.ui.AppsMonitorCallback
import app.ui.DialogShowListener
import app.ui.SwitchClickListener
import app.ui.binding.ListButtonBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class SortDialog(
    val selectedSort:SortOrder,
    val callback:AppsMonitorCallback
) : BottomSheetDialogFragment(), SortDialogHost {

    lateinit var binding: ListButtonBaseBinding
    val items = ArrayList<BooleanPair<SortOrder>>()
    lateinit var adapter: SortAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates the dialog, so it must be set before
        // onCreateDialog runs.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val listener = DialogShowListener(this, 2)
        dialog.setOnShowListener(listener)
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apps_sort, container, false)
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only checks that the host activity is a MainActivity
            activity as MainActivity
        } catch (e:Exception) {
            // A failed check is printed rather than rethrown, so the sheet still closes under any
            // other host.
            e.printStackTrace()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Only checks that the host activity is a MainActivity
            activity as MainActivity
        } catch (e:Exception) {
            e.printStackTrace()
        }

        // Entries flagged true are headers and the others are options. Their order here is their
        // display order.
        items.add(BooleanPair(SortOrder.TITLE_NAME, true))
        items.add(BooleanPair(SortOrder.AZ, false))
        items.add(BooleanPair(SortOrder.ZA, false))

        items.add(BooleanPair(SortOrder.TITLE_STORAGE, true))
        // In the storage group, the max-to-min order is listed before min-to-max, and the time
        // group below does the same.
        items.add(BooleanPair(SortOrder.STORAGE_MAX, false))
        items.add(BooleanPair(SortOrder.STORAGE_MIN, false))

        items.add(BooleanPair(SortOrder.TITLE_TIME, true))
        items.add(BooleanPair(SortOrder.TIME_MAX, false))
        items.add(BooleanPair(SortOrder.TIME_MIN, false))

        // The adapter keeps its own selectedSort, which row taps replace. This dialog's
        // selectedSort stays as it was passed in.
        val adapter = SortAdapter(items, this, selectedSort)
        this.adapter = adapter
        binding.listView.adapter = adapter

        binding.button.setOnClickListener(SwitchClickListener(this, 17))
    }
}
