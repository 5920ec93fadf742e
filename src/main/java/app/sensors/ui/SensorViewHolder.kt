/*
 * Holds one sensor row's data binding and the item callback; the binding's root view becomes the
 * row's item view.
 */
package app.sensors.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SensorItemBaseBinding

class SensorViewHolder(
    context: Context,
    val binding: SensorItemBaseBinding,
    val callback: SensorItemCallback
) : RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val DEFAULT_LAYOUT: Int = 0
    }
}
