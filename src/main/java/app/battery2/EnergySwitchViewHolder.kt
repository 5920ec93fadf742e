package app.battery2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsItemBinding
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment

/**
 * View holder for one energy toggle row.
 *
 * @property binding Data-bound row layout.
 * @property callback The host fragment, held as [BaseDialogFragment].
 */
class EnergySwitchViewHolder(
    val binding: SettingsItemBinding,
    callback: InfoBatteryFragment
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored as the base type. SwitchChangeListener casts it back to InfoBatteryFragment.
     */
    val callback: BaseDialogFragment = callback

    companion object {
        const val viewType: Int = 0
    }
}
