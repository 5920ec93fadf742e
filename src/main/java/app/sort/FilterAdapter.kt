/*
 * Shows the folder filter list as rows with a selected or unselected icon and forwards row taps to
 * the dialog. The dialog toggles that entry in the shared items list and refreshes the row.
 */
package app.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding
import com.utils.antivirustoolkit.R

/**
 * dataSet is the dialog's own items list, so toggles made there appear here once the dialog
 * notifies the adapter.
 */
class FilterAdapter(
    private val dataSet: ArrayList<Pair<String, Boolean>>,
    private val callback: FilterDialogFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return FilterItemViewHolder(
            parent.context,
            DataBindingUtil.inflate<IconRowBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_apps_filter, parent, false),
            callback
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FilterItemViewHolder).let {
            val item = dataSet[position]
            val binding = it.binding
            binding.iconView.setImageResource(
                when (item.second) {
                    false -> R.drawable.ic_apps_undelected
                    true -> R.drawable.ic_apps_selected
                }
            )
            binding.titleText.setText(item.first)
            // The click passes the folder name rather than the position, and the dialog looks up
            // the entry by that name.
            binding.rowLayout.setOnClickListener {
                callback.onFilterClick(item.first)
            }
        }
    }

}
