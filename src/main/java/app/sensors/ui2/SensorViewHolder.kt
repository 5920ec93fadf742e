package app.sensors.ui2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SensorItemBinding2

/**
 * Row of the result list; keeps its binding, and whether its first row is highlighted as it was
 * when the holder was made.
 */
class SensorViewHolder(
    val context: Context,
    val binding: SensorItemBinding2,
    val highlighted: Boolean
) : RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
