/*
 * Holds one request row's binding and the request fragment, stored typed as
 * PermissionRequestCallback so row actions can reach it.
 */
package app.permissions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PermissionBaseBinding
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment

class PermissionRequestViewHolder(val binding: PermissionBaseBinding, callback: PermissionRequestFragment) :
    RecyclerView.ViewHolder(binding.root) {
    @JvmField val callback: PermissionRequestCallback = callback

    companion object {
        @JvmField val defaultValue = 0
    }
}
