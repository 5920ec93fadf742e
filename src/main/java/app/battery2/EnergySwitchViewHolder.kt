package app.battery2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsItemBinding
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment

/**
 * View holder for one energy toggle row.
 *
 * @property binding Data-bound row layout.
 * @property callback The host fragment.
 */
class EnergySwitchViewHolder(
    val binding: SettingsItemBinding,
    callback: InfoBatteryFragment
) : RecyclerView.ViewHolder(binding.root) {

    val callback: InfoBatteryFragment = callback

    companion object {
        const val viewType: Int = 0
    }
}
