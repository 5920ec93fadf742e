/*
 * Binds a calibration screen to a CalibrationViewModel: the item's state LiveData drives a success
 * title and icon for the calibrated sensor, and its messages LiveData drives a second icon and
 * sensor label. setItem and the two LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. The constructor clears view tags and calls invalidateAll so that the
 * first pass binds every view.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.background.MainViewModel
import app.cloud.SectionUtils
import com.airbnb.lottie.LottieAnimationView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import app.sensors.SensorType
import ui.calibration.CalibrationViewModel

class CalibratingSensorBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : LottieCardBaseBinding(
    bindingComponent,
    root,
    bindings[9] as FrameLayout,
    bindings[2] as TextView,
    bindings[1] as ImageView,
    bindings[6] as LottieAnimationView,
    bindings[8] as CardView,
    bindings[11] as AppCompatButton,
    bindings[10] as LinearLayout,
) {
    // Dirty flag bits: 1 = state, 2 = messages, 8 = item, 16 = rebind everything
    var mDirtyFlags = -0x1L
    /**
     * These views come from slots 3 and 4 of the mapped views, which the base class does not
     * receive, and they show the sensor from messages.
     */
    val iconView2: ImageView
    val titleText2: TextView

    init {
        // Clearing the tags of the views that carry binding expressions comes first, and
        // invalidateAll at the end sets flag 16 so the first pass fills every view.
        this.titleText.tag = null
        this.iconSuccess.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        iconView2 = bindings[3] as ImageView
        iconView2.tag = null
        titleText2 = bindings[4] as TextView
        titleText2.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree into a 12-slot array, and sViewsWithIds places the id-only
     * views at slots 5 to 11. The casts in the primary constructor depend on these slot positions.
     */
    constructor(root: View, bindingComponent: DataBindingComponent) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    /**
     * Bit 8 lies inside both 25 and 26, so a new item reruns both LiveData branches. Property id
     * 11 is the same id that setVariable routes here.
     */
    override fun setItem(item: CalibrationViewModel?) {
        this.mItem = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        this.notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun executeBindings() {
        var sensorSelected: SensorType? = null
        var sensorSelected2: SensorType? = null
        // Flags are read and reset in one locked step, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val calibratingModel: CalibrationViewModel? = this.mItem
        // 27 is 16|8|2|1, so any bit at all brings the item's LiveData into play.
        if ((27L and dirtyFlags) != 0L) {
            // 25 is 16|8|1, which covers a rebind-all, a new item or a state change. For example,
            // if only messages changed, the flags are 2, so 2 and 25 gives 0 and only the 26
            // branch runs.
            if ((dirtyFlags and 25L) != 0L) {
                val state = calibratingModel?.state
                // Registering slot 0 sends later state changes back through onFieldChange with
                // localFieldId 0, which sets bit 1.
                updateLiveDataRegistration(0, state)
                // A null item, a null LiveData value or a null sensor leaves sensorSelected null.
                val sensorModel = state?.value as SensorModel?
                sensorSelected = sensorModel?.sensor?.let { SensorType.valueOf(it) }
            }
            if ((dirtyFlags and 26L) != 0L) {
                val messages = calibratingModel?.messages
                // Slot 1 ties messages to bit 2 in the same way that slot 0 ties state to bit 1.
                updateLiveDataRegistration(1, messages)
                val sensorModel = messages?.value as SensorModel?
                sensorSelected2 = sensorModel?.sensor?.let { SensorType.valueOf(it) }
            }
        }
        // A null sensor skips this block, so the title and success icon keep whatever they showed
        // before.
        if ((dirtyFlags and 25L) != 0L && sensorSelected != null) {
            // Success message for the sensor that was calibrated
            val labelResId: Int = when (sensorSelected.ordinal) {
                0 -> R.string.calibrating_accelerometer_success
                1 -> R.string.calibrating_gyroscope_success
                2 -> R.string.calibrating_compass_success
                3 -> R.string.calibrating_light_success
                4 -> R.string.calibrating_proximity_success
                5 -> R.string.calibrating_touch_screen_success
                6 -> R.string.calibrating_screen_success
                7 -> R.string.calibrating_step_success
                else -> throw NoWhenBranchMatchedException()
            }
            this.titleText.setText(labelResId)
            SectionUtils.setSensorIcon(this.iconSuccess, sensorSelected)
        }
        // The messages sensor fills the second icon and label, and a null sensor leaves them
        // unchanged.
        if ((dirtyFlags and 26L) != 0L && sensorSelected2 != null) {
            SectionUtils.setSensorIcon(this.iconView2, sensorSelected2)
            SectionUtils.setSensorLabel(this.titleText2, sensorSelected2)
        }
    }

    /**
     * This stays true while any bit is set, including the initial 16 until the first pass runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The flags are replaced with 16 rather than ORed, and 16 falls inside 25, 26 and 27,
            // so every branch runs.
            this.mDirtyFlags = 16L
        }
        super.requestRebind()
    }

    /**
     * fieldId 0 means the whole LiveData value changed. Setting the slot's bit and returning true
     * tells the data-binding base class to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                localFieldObj as MutableLiveData<*>?
                if (fieldId != 0) return false
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                return true
            }
            1 -> {
                localFieldObj as MutableLiveData<*>?
                if (fieldId != 0) return false
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
                return true
            }
            else -> false
        }
    }

    /**
     * Id 6 is only cast and then accepted, so a wrong type throws ClassCastException but nothing
     * is stored. Id 11 goes to setItem, and any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            value as MainViewModel?
            return true
        }
        if (11 != variableId) return false

        setItem(value as CalibrationViewModel?)
        return true
    }

    companion object {
        /**
         * These are slot positions for views that have ids but no expressions, and mapBindings
         * uses them to fill slots 5 to 11.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.imageView5, 5)
            put(R.id.lottieAnimationView, 6)
            put(R.id.title, 7)
            put(R.id.nativeAd, 8)
            put(R.id.adView, 9)
            put(R.id.nextRote, 10)
            put(R.id.nextButton, 11)
        }
    }
}
