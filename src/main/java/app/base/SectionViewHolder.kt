/*
 * Holds one inflated section row with its Context, used for string lookups, and the
 * FileManagerHost callback.
 */
package app.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountItemBaseBinding

class SectionViewHolder(
    val context: Context,
    val binding: CountItemBaseBinding,
    val callback: FileManagerHost
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

}
