/*
 * Holds the inflated filter row binding that FilterAdapter fills in, plus the dialog kept as its
 * FilterCallback.
 */
package app.sort

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding

class FilterItemViewHolder(
    context: Context,
    val binding: IconRowBaseBinding,
    filterCallback: FilterDialogFragment
) : RecyclerView.ViewHolder(binding.root) {
    val filterCallback: FilterCallback = filterCallback

    companion object {
        const val viewType = 0
    }
}
