/*
 * Shows sort orders as a list that mixes header rows with selectable option rows. getItemViewType
 * splits the list by each pair's flag, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder sets the label and, for options, the radio icon and a tap that reports the
 * chosen order to the SortCallback. selected is a constructor value, so the row that shows the
 * radio icon cannot change within one adapter.
 */
package app.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.filter.SortHeaderViewHolder
import app.model.SortOrder2
import app.ui.binding.IconRowBaseBinding
import app.ui.binding.IndicatorBaseBinding
import com.utils.antivirustoolkit.R

/**
 * Pairs flagged true are headers and pairs flagged false are options. For example, [(SIZE, true),
 * (SIZE_MIN_MAX, false), (SIZE_MAX_MIN, false)] gives one header followed by two option rows.
 */
class SortFilterAdapter(
    private val dataSet: List<Pair<SortOrder2, Boolean>>,
    private val filterCallback: SortCallback,
    private val selected: SortOrder2?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    /**
     * Any view type other than 1 builds a header holder, so the type values here must stay in step
     * with getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                SortItemViewHolder(
                    parent.context,
                    DataBindingUtil.inflate<IconRowBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_apps_filter, parent, false),
                    selected,
                    filterCallback
                )
            }
            else -> {
                SortHeaderViewHolder(
                    parent.context,
                    DataBindingUtil.inflate<IndicatorBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_apps_filter_header, parent, false)
                )
            }
        }
    }

    // Items flagged true are section headers (type 0), the rest are sort options (type 1)
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        return when (item.second) {
            true -> {
                0
            }
            false -> {
                1
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Header rows only show a label and get no click listener.
            0 -> {
                (viewHolder as SortHeaderViewHolder).let {
                    val item = dataSet[position]
                    val titleView = it.binding
                    // This when lists every SortOrder2 entry with no else branch, so adding an
                    // entry stops compilation until both this mapping and the option mapping below
                    // are extended. For example, (SIZE, true) shows the files_sort_size text as a
                    // header.
                    titleView.titleView.setText(
                        it.context.getString(
                            when (item.first) {
                                SortOrder2.NAME -> R.string.files_sort_name
                                SortOrder2.AZ -> R.string.files_sort_az
                                SortOrder2.ZA -> R.string.files_sort_za
                                SortOrder2.SIZE -> R.string.files_sort_size
                                SortOrder2.SIZE_MIN_MAX -> R.string.files_sort_size_min_max
                                SortOrder2.SIZE_MAX_MIN -> R.string.files_sort_size_max_min
                                SortOrder2.TIME -> R.string.files_sort_time
                                SortOrder2.TIME_MIN_MAX -> R.string.files_sort_time_min_max
                                SortOrder2.TIME_MAX_MIN -> R.string.files_sort_time_max_min
                            }
                        )
                    )
                }
            }
            1 -> {
                (viewHolder as SortItemViewHolder).let {
                    val item = dataSet[position]
                    val binding = it.binding
                    binding.iconView.setImageResource(
                        when (item.first) {
                            // The when compares each row's order with the holder's selected value
                            // by equality. A null selected matches no row, so every option then
                            // shows the unselected icon.
                            it.selected -> R.drawable.ic_apps_selected_radio
                            else -> R.drawable.ic_apps_undelected
                        }
                    )
                    binding.titleText.setText(
                        it.context.getString(
                            when (item.first) {
                                SortOrder2.NAME -> R.string.files_sort_name
                                SortOrder2.AZ -> R.string.files_sort_az
                                SortOrder2.ZA -> R.string.files_sort_za
                                SortOrder2.SIZE -> R.string.files_sort_size
                                SortOrder2.SIZE_MIN_MAX -> R.string.files_sort_size_min_max
                                SortOrder2.SIZE_MAX_MIN -> R.string.files_sort_size_max_min
                                SortOrder2.TIME -> R.string.files_sort_time
                                SortOrder2.TIME_MIN_MAX -> R.string.files_sort_time_min_max
                                SortOrder2.TIME_MAX_MIN -> R.string.files_sort_time_max_min
                            }
                        )
                    )
                    // The tap only reports the order through onSortClick; this adapter neither
                    // updates selected nor redraws.
                    binding.rowLayout.setOnClickListener {
                        filterCallback.onSortClick(item.first)
                    }
                }
            }
        }
    }

}
