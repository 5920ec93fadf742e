package app.battery2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.EnergySource
import app.ui.binding.SettingsItemBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment
import java.util.ArrayList

/**
 * Switch list showing the toggleable energy options. Each row binds a
 * [kotlin.Pair] of `(EnergySource, Boolean)` — the source identifies what
 * the switch controls and the boolean is its current enabled state.
 *
 * Wires [SwitchChangeListener] with type `0` so toggling a row is handled
 * for the owning fragment.
 *
 * @param items List of `(source, enabled)` pairs.
 * @param fragment The owning fragment, used as the row callback.
 */
class EnergySwitchAdapter(
    private val items: ArrayList<Pair<EnergySource, Boolean>>,
    private val fragment: InfoBatteryFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as EnergySwitchViewHolder
        val item = items[position]
        val binding = vh.binding
        val key     = item.first
        binding.setItem(key)
        val sw      = binding.switchView
        sw.setOnCheckedChangeListener(null)
        // The state is set before this bind's listener is attached, so it does not trigger this
        // row's handler.
        sw.setChecked(item.second)
        // Only the screen-timeout row shows this view.
        binding.titleText.setVisibility(
            if (key == EnergySource.SCREEN_TIMEOUT) View.VISIBLE else View.GONE
        )
        // A new listener is made on every bind and holds this row's pair, so it sees the state at
        // bind time, not later toggles.
        sw.setOnCheckedChangeListener(SwitchChangeListener(vh, item, 0))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        EnergySwitchViewHolder(
            DataBindingUtil.inflate<SettingsItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_energy_switch,
                parent,
                false
            ),
            fragment
        )
}
