/*
 * Draws one row per permission filter with a selected or unselected icon, and flips that row's
 * flag when it is tapped. The adapter edits the BooleanPair entries in place, so the list it
 * shares with FilterDialog holds the current selections that the dialog's continue button later
 * reads.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding
import com.utils.antivirustoolkit.R

class FilterAdapter(
    val items:MutableList<BooleanPair<AppPermission>>,
    val callback:FilterDialog
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as FilterViewHolder).binding
        // The icon follows the pair's second value: true shows the selected icon, false the
        // unselected one.
        binding.iconView.setImageResource(
            if (item.second) R.drawable.ic_apps_selected
            else R.drawable.ic_apps_undelected
        )
        binding.titleText.text = holder.context.getString(
            when(item.first) {
                AppPermission.CAMERA -> R.string.apps_filter_camera
                AppPermission.MICROPHONE -> R.string.apps_filter_microphone
                AppPermission.GPS -> R.string.apps_filter_gps
                AppPermission.BLUETOOTH -> R.string.apps_filter_bluetooth
                AppPermission.MEDIA_ACCESS -> R.string.apps_filter_media_access
                AppPermission.STORAGE_MANAGER -> R.string.apps_filter_storage_manager
                AppPermission.CALLS -> R.string.apps_filter_calls
                AppPermission.CONTACTS -> R.string.apps_filter_contacts
            }
        )
        binding.rowLayout.setOnClickListener{
            item.second = !item.second
            // bindingAdapterPosition is read at click time because the bound position can be stale
            // once rows have changed.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The incoming viewType is ignored because every filter row uses the same layout.
        @Suppress("NAME_SHADOWING")
        val viewType = FilterViewHolder.VIEW_TYPE_FILTER
        val callback = callback
        val binding = DataBindingUtil.inflate<IconRowBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_apps_filter, parent, false
        )
        val context = parent.context
        return FilterViewHolder(context, binding, callback)
    }
}
