/*
 * Binds a sensor row from a SensorModel and a label string. The sensor decides the status text,
 * its color, the icon, the unit label and whether the value view is visible; the label only fills
 * the value view's last-calibration text. Each setter marks its own bit and requests a rebind, and
 * executeBindings clears the bits under the lock and runs only the branches whose masks match.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.cloud.SectionUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import app.sensors.SensorType

class SensorItemBinding (
    root: View,
    iconView: ImageView,
    nameView: TextView,
    valueView: TextView,
    unitView: TextView,
    container: ConstraintLayout,
    component: DataBindingComponent?
): SensorItemBaseBinding(
    root, iconView, nameView, valueView, unitView, container, component) {

    /**
     * Bits: 0x1 sensor set, 0x2 label set, 0x4 full invalidation.
     */
    @JvmField
    var dirtyFlags = 0L

    override fun setLabel(label: String?) {
        this.mLabel = label
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setSensor(sensor: SensorModel?) {
        this.mSensor = sensor
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val model = this.mSensor
        val label = this.mLabel
        // Mask 5 means the sensor was set or everything was invalidated; mask 6 below means the
        // label was set or everything was invalidated.
        val sensorChanged = flags and 5L
        var lastCalibrateText: String? = null
        val isOk: Boolean
        val type: SensorType?
        val statusColor: Int
        val statusText: String?
        if (sensorChanged != 0L) {
            val isOkValue: Boolean?
            val sensorName: String?
            if (model != null) {
                isOkValue = model.isOk
                sensorName = model.sensor
            } else {
                sensorName = null
                isOkValue = null
            }
            // A null model or a null isOk unboxes to false, so the row shows the error color, the
            // bad status and a hidden value view.
            isOk = ViewDataBinding.safeUnbox(isOkValue)
            // Requires a sensor name that exactly matches a SensorType constant, such as
            // GYROSCOPE; valueOf throws IllegalArgumentException otherwise, and a null name throws
            // at the !!.
            type = SensorType.valueOf(sensorName!!)
            if (sensorChanged != 0L) {
                flags = flags or if (isOk) 80L else 40L
            }
            // Example: isOk true gives colorTextSuccess, sensor_status_good and a visible
            // valueView; false gives colorTextError and sensor_status_bad.
            statusColor = ViewDataBinding.getColorFromResource(
                nameView,
                if(isOk) R.color.colorTextSuccess else R.color.colorTextError
            )
            statusText = nameView.resources.getString(
                if(isOk) R.string.sensor_status_good else R.string.sensor_status_bad
            )
        } else {
            isOk = false
            type = null
            statusText = null
            statusColor = 0
        }
        val labelChanged = 6L and flags
        if (labelChanged != 0L) {
            // The label is formatted into sensor_last_calibrate, so a label change alone updates
            // this text without touching the status views.
            lastCalibrateText = valueView.resources.getString(R.string.sensor_last_calibrate, label)
        }
        if (labelChanged != 0L) {
            TextViewBindingAdapter.setText(valueView, lastCalibrateText)
        }
        if ((flags and 5L) != 0L) {
            SectionUtils.setViewVisible(valueView, isOk)
            TextViewBindingAdapter.setText(nameView, statusText)
            nameView.setTextColor(statusColor)

            // The when has no else, so a new SensorType won't compile until it gets an icon;
            // TOUCH_SCREEN and PIXEL_SCREEN share one icon.
            iconView.setImageResource(
                when(type!!){
                    SensorType.ACCELEROMETER -> R.drawable.ic_sensor_accelerometer
                    SensorType.GYROSCOPE -> R.drawable.ic_sensor_gyroscope
                    SensorType.STEP -> R.drawable.ic_sensor_step
                    SensorType.PROXIMITY -> R.drawable.ic_sensor_proximity
                    SensorType.LIGHT-> R.drawable.ic_sensor_light
                    SensorType.COMPASS -> R.drawable.ic_sensor_compass
                    SensorType.TOUCH_SCREEN,
                    SensorType.PIXEL_SCREEN -> R.drawable.ic_sensor_touch_screen
                }
            )
            SectionUtils.setSensorLabel(unitView, type)
        }
    }

    /**
     * Pending whenever any of the three bits is set.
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
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Always false: no observed fields are registered.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 8 sets the sensor and 4 the label; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (8 == variableId) {
            setSensor(value as SensorModel?)
            return true
        }
        if (4 == variableId) {
            setLabel(value as String?)
            return true
        }
        return false
    }
}
