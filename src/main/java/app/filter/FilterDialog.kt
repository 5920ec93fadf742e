/*
 * Bottom sheet for picking permission filters. It builds one BooleanPair per AppPermission and
 * shares that list with FilterAdapter, which toggles the entries. Its title resets the choices
 * through FilterClickListener kind 0, and its continue button returns them through kind 1.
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
import app.ui.binding.RecyclerIntroBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R

class FilterDialog(
    val selectedFilters:MutableList<AppPermission>?,
    val callback:AppsMonitorCallback
) : BottomSheetDialogFragment(), FilterDialogHost {

    lateinit var binding:RecyclerIntroBinding
    lateinit var adapter: FilterAdapter
    /**
     * This list is shared by reference: FilterAdapter toggles its flags, and FilterClickListener
     * clears, refills and reads it.
     */
    val items = ArrayList<BooleanPair<AppPermission>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val listener = DialogShowListener(this, 1)
        dialog.setOnShowListener(listener)
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apps_filter, container, false)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        for (type in AppPermission.entries) {
            // A null selectedFilters leaves every row off. For example, [GPS] turns on only the
            // GPS row.
            val selected = selectedFilters?.contains(type) ?: false
            items.add(BooleanPair(type, selected))
        }
        // The adapter is stored in a field because FilterClickListener calls notifyDataSetChanged
        // on it after a reset.
        val adapter = FilterAdapter(items, this)
        this.adapter = adapter
        binding.recyclerView.adapter = adapter

        // Tapping the title resets every filter to selected.
        binding.titleText.setOnClickListener(FilterClickListener(this, 0))
        binding.continueButton.setOnClickListener(FilterClickListener(this, 1))
    }
}
