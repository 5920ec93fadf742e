/*
 * Data binding for one sensor row. setSensorModel records the model and requests a rebind, and
 * executeBindings turns the model's sensor name into a SensorType and its ok flag into a green or
 * red icon. Dirty state is a set of bits in dirtyFlags guarded by a lock on the binding: bit 1
 * marks a model change and bit 2 marks a full invalidation.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.cloud.SectionUtils
import app.sensors.SensorType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel

class SensorStatusBinding private constructor(
    _view: View,
    _bindingComponent: DataBindingComponent,
    _os: Array<Any?>
) : SensorItemBinding2(_bindingComponent, _view, _os[0] as LinearLayout, _os[1] as TextView) {
    var dirtyFlags: Long = -1L

    /**
     * Takes slot 2 of the three-slot mapBindings array; slots 0 and 1 go to the superclass.
     */
    val icon: ImageView = _os[2] as ImageView

    constructor(view: View, component: DataBindingComponent) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 3, null, null)
    )

    init {
        sensorContainer.tag = null
        this.icon.tag = null
        this.sensorName.tag = null
        setRootTag(_view)
        invalidateAll()
    }

    override fun setSensorModel(sensorModel: SensorModel?) {
        this.sensorModel = sensorModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }

        val model = sensorModel
        var sensor: String? = null
        var isOk: Boolean? = null
        var okUnboxed = false
        var sensorType: SensorType? = null

        if ((flags and 3L) != 0L) {
            if (model != null) {
                isOk = model.isOk
                sensor = model.sensor
            }
            // safeUnbox turns a null flag into false, so a missing ok flag shows the red icon.
            okUnboxed = ViewDataBinding.safeUnbox(isOk)
            // valueOf needs the sensor string to match a SensorType constant name exactly, and it
            // throws IllegalArgumentException for any other name.
            sensorType = SensorType.valueOf(sensor!!)
        }

        // The same mask 3 check guards the view updates, so they only use values that the block
        // above computed.
        if ((flags and 3L) != 0L) {
            this.icon.setImageResource(
                if (okUnboxed) R.drawable.ic_success_small
                else R.drawable.ic_success_small_red
            )
            SectionUtils.setSensorLabel(this.sensorName, sensorType!!)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean =
        if (8 == variableId) {
            setSensorModel(value as SensorModel?)
            true
        } else {
            false
        }
}
