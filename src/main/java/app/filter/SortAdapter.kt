/*
 * Shows sort orders as a grouped radio list. Entries whose flag is true render as section headers,
 * and the rest render as tappable option rows. selectedSort holds the current choice. A tap
 * replaces it, so only the chosen option row carries the radio mark. The BooleanPair flag only
 * decides the view type and is not changed here.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding
import app.ui.binding.IndicatorBaseBinding
import com.utils.antivirustoolkit.R

class SortAdapter(
    val items:MutableList<BooleanPair<SortOrder>>,
    val callback:SortDialogHost,
    var selectedSort: SortOrder
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Type 0 is a header and type 1 is an option. For example, (TITLE_NAME, true) gives 0 and (AZ,
     * false) gives 1.
     */
    override fun getItemViewType(position: Int) =
        if (items[position].second) 0X00 else 0x01

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0X00 -> {
                val item = items[position]
                // This cast holds because onCreateViewHolder builds a SortHeaderViewHolder for
                // every type other than 1.
                val binding = (holder as SortHeaderViewHolder).binding
                binding.titleView.text = holder.context.getString(
                    when(item.first) {
                        SortOrder.TITLE_NAME -> R.string.apps_sort_name
                        SortOrder.AZ -> R.string.apps_sort_az
                        SortOrder.ZA -> R.string.apps_sort_za
                        SortOrder.TITLE_STORAGE -> R.string.apps_sort_storage
                        SortOrder.STORAGE_MIN -> R.string.apps_sort_storage_min_max
                        SortOrder.STORAGE_MAX -> R.string.apps_sort_storage_max_min
                        SortOrder.TITLE_TIME -> R.string.apps_sort_time
                        SortOrder.TIME_MIN -> R.string.apps_sort_time_min_max
                        SortOrder.TIME_MAX -> R.string.apps_sort_time_max_min
                    }
                )
            }
            0x01 -> {
                val item = items[position]
                // This cast holds because type 1 is the only type that gets a SortViewHolder.
                val binding = (holder as SortViewHolder).binding
                // The row last clicked (or the initial order) shows the radio mark.
                binding.iconView.setImageResource(
                    if (item.first == selectedSort) R.drawable.ic_apps_selected_radio
                    else R.drawable.ic_apps_undelected
                )
                binding.titleText.text = holder.context.getString(
                    when(item.first) {
                        SortOrder.TITLE_NAME -> R.string.apps_sort_name
                        SortOrder.AZ -> R.string.apps_sort_az
                        SortOrder.ZA -> R.string.apps_sort_za
                        SortOrder.TITLE_STORAGE -> R.string.apps_sort_storage
                        SortOrder.STORAGE_MIN -> R.string.apps_sort_storage_min_max
                        SortOrder.STORAGE_MAX -> R.string.apps_sort_storage_max_min
                        SortOrder.TITLE_TIME -> R.string.apps_sort_time
                        SortOrder.TIME_MIN -> R.string.apps_sort_time_min_max
                        SortOrder.TIME_MAX -> R.string.apps_sort_time_max_min
                    }
                )
                // The clicked order becomes the selection that the sheet's button hands back; every
                // row is redrawn so the mark moves.
                binding.rowLayout.setOnClickListener{
                    selectedSort = item.first
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val callback = callback
        return when {
            // Any view type other than 1 falls to the header layout, which uses
            // IndicatorBaseBinding instead of the row binding.
            viewType != 0x01 -> {
                val viewType = SortHeaderViewHolder.VIEW_TYPE_HEADER
                val binding = DataBindingUtil.inflate<IndicatorBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_apps_filter_header, parent, false
                )
                SortHeaderViewHolder(parent.context, binding)
            }
            else -> {
                val viewType = SortViewHolder.VIEW_TYPE_SORT
                // The holder gets a copy of the selection as it stands at creation. Later taps
                // change only the adapter's field, which is what binding reads for the radio mark.
                val selectedSort = selectedSort
                val binding = DataBindingUtil.inflate<IconRowBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_apps_filter, parent, false
                )
                SortViewHolder(parent.context, binding, selectedSort, callback)
            }
        }
    }
}
