/*
 * Holds an option row's binding and context for SortAdapter, with the sort order selected when the
 * holder was made and the dialog host.
 */
package app.filter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBaseBinding

class SortViewHolder(
    val context: Context,
    val binding:IconRowBaseBinding,
    val selectedSort: SortOrder,
    val callback: SortDialogHost
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE_SORT = 0X00000000
    }

}
