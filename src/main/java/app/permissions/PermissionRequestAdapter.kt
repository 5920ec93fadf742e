/*
 * Turns a list of permission types paired with granted flags into rows for the request screen.
 * Each row shows a title and detail string for its type, an icon and text colour marking success
 * or error, and an action button that is visible only while the flag is false; the button's clicks
 * go to a ClickHandler carrying the holder and the pair.
 */
package app.permissions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.model.PermissionType
import app.ui.binding.PermissionBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment

class PermissionRequestAdapter(dataSet: ArrayList<Pair<PermissionType, Boolean>>, fragment: PermissionRequestFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fragment = fragment
    /**
     * Held directly, not copied, so the caller's edits show once the adapter is notified.
     */
    private val dataSet = dataSet

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold = holder as PermissionRequestViewHolder
        @Suppress("UNCHECKED_CAST")
        val item = dataSet[position] as Pair<PermissionType, Boolean>
        val type = item.first

        // Lookup works as in the intro adapter, but details use the plain strings, not type2;
        // types other than STORAGE, USAGE and AUTOSTART fall back to the app name, and a null
        // context throws at the !!.
        with(hold.binding) {
            val title = detailsView.context?.let {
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
            detailsView.text = HtmlCompat.fromHtml(title!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val details = detailsView.context?.let {
                val res = when (type) {
                    PermissionType.STORAGE -> {
                        R.string.permission_storage_details
                    }
                    PermissionType.USAGE -> {
                        R.string.permission_usage_details
                    }
                    PermissionType.AUTOSTART -> {
                        R.string.permission_autostart_details
                    }
                    else -> R.string.app_name
                }
                it.getString(res)
            }
            titleView.text = HtmlCompat.fromHtml(details!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // true gives the success icon, colorTextDark and a hidden, disabled button; false
            // gives the error icon, colorTextError and a visible, enabled one.
            val success = item.second
            iconView.setImageResource(if (success) R.drawable.ic_permission_state_success else R.drawable.ic_permission_state_error)
            // Context.getColor(int) needs API 23 or higher.
            detailsView.context?.let {
                val color = it.getColor(if (success) R.color.colorTextDark else R.color.colorTextError)
                detailsView.setTextColor(color)
            }
            actionButton.visibility = if (success) View.GONE else View.VISIBLE
            actionButton.isEnabled = !success
            // Set on granted rows too, where the GONE, disabled button takes no clicks; 14 is
            // passed to ClickHandler unchanged.
            actionButton.setOnClickListener(ClickHandler(14, hold, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val defaultValue = PermissionRequestViewHolder.defaultValue
        val rootIndex = PermissionBaseBinding.rootIndex
        // Each row is inflated from item_permission without attaching to the parent, and every
        // holder gets the same fragment.
        return PermissionRequestViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_permission,
                parent,
                false
            ), fragment
        )
    }

}
