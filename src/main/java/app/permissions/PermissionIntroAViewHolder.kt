/*
 * Holds one intro row's binding and the intro fragment, stored typed as PermissionIntroCallback so
 * bound rows can reach it.
 */
package app.permissions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchItemBaseBinding
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment

class PermissionIntroAViewHolder(val binding: SwitchItemBaseBinding, callback: PermissionIntroAFragment) :
    RecyclerView.ViewHolder(binding.root) {
    @JvmField val callback: PermissionIntroCallback = callback

    companion object {
        @JvmField val defaultValue = 0
    }
}
