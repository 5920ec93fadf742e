/*
 * Shows each AppSectionModel as a card: onCreateViewHolder inflates item_dashboard through data
 * binding and pairs it with the listener, and onBindViewHolder fills that binding for the row's
 * position.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.scan.ScanType2
import app.ui.binding.SectionCardBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import ui.dashboard.DashboardItemHolder
import ui.dashboard.SectionListener

/**
 * The dashboard's section cards. Every section string must be a ScanType2 name, or valueOf throws
 * on bind. A click hands the section to [callback] (ClickHandler case 9).
 */
class DashboardAdapter(
    val items: List<AppSectionModel>,
    val callback: SectionListener
) : RecyclerView.Adapter<DashboardItemHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardItemHolder {
        return DashboardItemHolder(
            DataBindingUtil.inflate<SectionCardBinding>(
                LayoutInflater.from(parent.context), R.layout.item_dashboard, parent, false
            ),
            callback
        )
    }

    override fun onBindViewHolder(holder: DashboardItemHolder, position: Int) {
        val section = items[position]
        holder.binding.setItem(ScanType2.valueOf(section.section))
        holder.binding.setSection(section)
        // Applies the pending bindings now rather than on the next frame, so a recycled card does
        // not briefly show the previous row's values.
        holder.binding.executePendingBindings()
        // A new listener is set on each bind, so a recycled card reports the section it now shows,
        // not the one it was first bound to.
        holder.binding.root.setOnClickListener(ClickHandler(9, holder, section))
    }
}
