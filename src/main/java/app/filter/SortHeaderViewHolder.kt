package app.filter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IndicatorBaseBinding

/** A group title row of SortDialog. */
class SortHeaderViewHolder(
    val context: Context,
    val binding: IndicatorBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE_HEADER = 0x00
    }
}
