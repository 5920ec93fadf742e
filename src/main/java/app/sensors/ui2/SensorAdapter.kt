/*
 * Shows a list of SensorModel in a RecyclerView, one data-bound item_sensor_result row per entry.
 * The first row can use a heavier font when highlightFirst is set before the holders are created.
 */
package app.sensors.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SensorItemBinding2
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel

class SensorAdapter(dataSet: MutableList<SensorModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the same list object the caller passed in, so appends made elsewhere show up after a
     * notify call.
     */
    val sensors = dataSet
    /**
     * This is read only when a holder is created, so a later change affects only holders created
     * after it.
     */
    var highlightFirst = false

    override fun getItemCount(): Int = sensors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = SensorViewHolder.VIEW_TYPE
        return SensorViewHolder(
            parent.context,
            DataBindingUtil.inflate<SensorItemBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.item_sensor_result,
                parent,
                false
            ), highlightFirst
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Get element from your data set at this position and replace the
        // contents of the view with that element
        val holder = viewHolder as SensorViewHolder
        val itemNews = sensors[position]
        holder.binding.setSensorModel(itemNews)
        // The font is set on every bind, so a recycled holder reused at another position goes back
        // to semibold.
        holder.binding.sensorName.typeface = ResourcesCompat.getFont(
            holder.context,
            if (position == 0 && holder.highlighted) R.font.lato_black else R.font.lato_semibold
        )

    }
}
