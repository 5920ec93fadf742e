/*
 * Holds a filter row's binding and context for FilterAdapter, and keeps the dialog typed as
 * FilterDialogHost, which FilterDialog implements.
 */
package app.filter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding

class FilterViewHolder(
    val context: Context,
    val binding: IconRowBaseBinding,
    callback: FilterDialog
) : RecyclerView.ViewHolder(binding.root) {
    val callback = callback as FilterDialogHost

    companion object {
        const val VIEW_TYPE_FILTER = 0X0000
    }

}
