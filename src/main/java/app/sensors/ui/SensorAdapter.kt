/*
 * Shows a list of sensor models as RecyclerView rows. onCreateViewHolder inflates item_sensor
 * through data binding into a SensorViewHolder. onBindViewHolder gives that binding the model, a
 * formatted last-fixed date and a click handler made from the holder and the item.
 */
package app.sensors.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.ui.binding.SensorItemBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import java.text.SimpleDateFormat
import java.util.Date

class SensorAdapter(
    val dataSet: List<*>,
    val callback: SensorItemCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val sensorViewHolder: SensorViewHolder = viewHolder as SensorViewHolder
        // Each entry is cast at bind time, so an entry that is not a SensorModel throws
        // ClassCastException.
        val item = dataSet[position] as SensorModel
        val binding: SensorItemBaseBinding = sensorViewHolder.binding
        binding.setSensor(item)
        val date: String?
        val lastFixed = item.lastFixed
        if (lastFixed != null) {
            // lastFixed is read as epoch milliseconds and formatted in the default time zone; 0
            // gives "01/01/1970" in UTC.
            date = SimpleDateFormat("dd/MM/yyyy").format(Date(lastFixed)).toString()
        } else {
            // A sensor that has never been fixed gets a null label.
            date = null
        }
        binding.setLabel(date)
        // The listener is set again on every bind, so a recycled row always points at its current
        // item.
        binding.getRoot().setOnClickListener(
            ClickHandler(
                2,
                sensorViewHolder,
                item
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SensorItemBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_sensor,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return SensorViewHolder(
            parent.getContext(),
            binding,
            this.callback
        )
    }
}
