/*
 * Carries a sort option row's binding, plus the context, selected order and SortCallback that
 * SortFilterAdapter uses when binding it.
 */
package app.sort

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.model.SortOrder2
import app.ui.binding.IconRowBaseBinding

class SortItemViewHolder(
    val context: Context,
    val binding: IconRowBaseBinding,
    val selected: SortOrder2?,
    val filterCallback: SortCallback
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
