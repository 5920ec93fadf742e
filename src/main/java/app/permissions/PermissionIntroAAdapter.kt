/*
 * Turns a list of permission types paired with on/off flags into switch rows for the intro screen.
 * For each row it looks up two strings by type, renders them as HTML, sets the switch from the
 * flag and attaches a SwitchChangeListener that carries the holder and the pair. The fragment
 * given to the adapter is passed into every view holder it creates.
 */
package app.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.battery2.SwitchChangeListener
import app.model.PermissionType
import app.ui.binding.SwitchItemBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment

class PermissionIntroAAdapter(dataSet: ArrayList<Pair<PermissionType, Boolean>>, fragment: PermissionIntroAFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val fragment = fragment
    /**
     * The caller's list is held directly, not copied, so edits to it show once the adapter is
     * notified.
     */
    private val dataSet = dataSet

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PermissionIntroAViewHolder
        @Suppress("UNCHECKED_CAST")
        val item = dataSet[position] as Pair<PermissionType, Boolean>
        val type = item.first
        // Only STORAGE, USAGE and AUTOSTART map to their own titles; any other type shows the app
        // name.
        val title = viewHolder.binding.detailsView.context?.let {
            val res = when (type) {
                PermissionType.STORAGE -> {
                    R.string.permission_storage_title
                }
                PermissionType.USAGE -> {
                    R.string.permission_usage_title
                }
                PermissionType.AUTOSTART -> {
                    R.string.permission_autostart_title
                }
                else -> R.string.app_name
            }
            it.getString(res)
        }
        // A null context makes the !! throw; legacy HTML mode renders markup held in the string
        // resource as styled text.
        viewHolder.binding.detailsView.text = HtmlCompat.fromHtml(title!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Details use the type2 strings, unlike the request screen's adapter.
        val details = viewHolder.binding.detailsView.context?.let {
            val res = when (type) {
                PermissionType.STORAGE -> {
                    R.string.permission_storage_details_type2
                }
                PermissionType.USAGE -> {
                    R.string.permission_usage_details_type2
                }
                PermissionType.AUTOSTART -> {
                    R.string.permission_autostart_details_type2
                }
                else -> R.string.app_name
            }
            it.getString(res)
        }
        viewHolder.binding.titleView.text = HtmlCompat.fromHtml(details!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        viewHolder.binding.switchView.isChecked = item.second
        // Each bind replaces the listener a recycled holder carried, so a toggle reports the pair
        // now at this position; 1 is passed to SwitchChangeListener unchanged.
        viewHolder.binding.switchView.setOnCheckedChangeListener(SwitchChangeListener(viewHolder, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val defaultValue = PermissionIntroAViewHolder.defaultValue
        val callback = fragment
        val inflater = LayoutInflater.from(parent.context)
        val makeUpBinding = SwitchItemBaseBinding.bindingVersion
        return PermissionIntroAViewHolder(DataBindingUtil.inflate<SwitchItemBaseBinding>(inflater, R.layout.item_permission_a, parent, false),
            callback)
    }

}
