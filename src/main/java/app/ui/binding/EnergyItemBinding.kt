/*
 * Binds an energy source item onto a settings row. One setter stores the item and marks a bit, and
 * executeBindings picks the icon and subtitle text for it. Nothing is observed, so the row changes
 * only when setItem or invalidateAll runs.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.utils.antivirustoolkit.R
import app.model.EnergySource

class EnergyItemBinding(
    component: DataBindingComponent?,
    root: View,
    detailsText: TextView,
    icon: ImageView,
    container: ConstraintLayout,
    subtitleText: TextView,
    switch: SwitchCompat
): SettingsItemBinding(component, root, detailsText, icon, container, subtitleText, switch) {

    /**
     * Bits: 0x1 item set, 0x2 full invalidation; executeBindings tests mask 3 for either one.
     */
    @JvmField
    var dirtyFlags = 0L

    override fun setItem(item: EnergySource?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Taken and cleared under the lock, so a setItem that runs during the updates below marks
        // a new pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val energy = item
        // Nothing is bound while item is null; the views keep what they currently show.
        // Both whens are exhaustive, so a new EnergySource won't compile until it is mapped in
        // each.
        if ((flags and 3L) != 0L && energy != null) {
            //Set icon and text fot this energy
            iconView.setImageResource(
                when(energy){
                    // Example: EnergySource.GPS gives ic_energy_gps here and battery_energy_gps
                    // for the subtitle.
                    EnergySource.WIFI -> R.drawable.ic_energy_wifi
                    EnergySource.BLUETOOTH -> R.drawable.ic_energy_bluetooth
                    EnergySource.GPS -> R.drawable.ic_energy_gps
                    EnergySource.NFC -> R.drawable.ic_energy_nfc
                    EnergySource.SCREEN_TIMEOUT -> R.drawable.ic_energy_timeout
                }
            )

            subtitleText.setText(
                when(energy){
                    EnergySource.WIFI -> R.string.battery_energy_wifi
                    EnergySource.BLUETOOTH -> R.string.battery_energy_bluetooth
                    EnergySource.GPS -> R.string.battery_energy_gps
                    EnergySource.NFC -> R.string.battery_energy_nfc
                    EnergySource.SCREEN_TIMEOUT -> R.string.battery_energy_screen
                }
            )
        }
    }

    /**
     * Pending whenever either bit is set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites any pending item bit; bit 0x2 alone still passes mask 3.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Always false: this binding registers no observed fields.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 3 is handled, cast to EnergySource; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (3 == variableId) {
            setItem(value as EnergySource?)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray()

        /**
         * Views with these ids map to binding indices 3 and 4; the details text and the switch are
         * not set in executeBindings.
         */
        init {
            viewIds.put(R.id.details, 3)
            viewIds.put(R.id.switchCompat, 4)
        }
    }
}
