/*
 * Shows a calibration summary: a passed-count line built from a main view model, and whether there
 * are result cards, read from a sensor list view model's live data. The two models set separate
 * dirty bits. The card model's live data is registered under local field 0, so a change in its
 * value marks a bit of its own. executeBindings clears the bits under the lock and updates only
 * the views tied to the set bits.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.background.MainViewModel
import app.cloud.SectionUtils
import app.sensors.ui2.SensorListViewModel
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

class CalibrationResultBinding(
    component: DataBindingComponent?, root: View,
    adView: FrameLayout, bgGreen: View,
    positiveButton: AppCompatButton, doneButton: AppCompatButton,
    title: TextView, iconSuccess: ImageView,
    nativeAd: CardView,
    recommendationView: RecommendationView,
    sensorResultList: RecyclerView, goodConditionText: TextView)
: RecommendationBaseBinding(
    component, root, adView, bgGreen, positiveButton, doneButton,
    title, iconSuccess, nativeAd,
    recommendationView, sensorResultList, goodConditionText) {

    /**
     * Bits: 0x1 card live data changed, 0x2 list model set, 0x4 card model set, 0x8 full
     * invalidation.
     */
    @JvmField
    var dirtyFlags = 0L

    override fun setListModel(listModel: MainViewModel?) {
        this.mListModel = listModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setCardModel(cardModel: SensorListViewModel?) {
        this.mCardModel = cardModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val listModel = this.mListModel
        val cardModel = this.mCardModel
        // Mask 0xa: the list model was set or everything was invalidated.
        val listModelChanged = 0xaL and flags
        var cards: List<*>? = null
        val passedText: String?
        if (listModelChanged != 0L) {
            // Counts the sensors whose isOk is true over all sensors, e.g. 5 sensors with 3
            // passing give "3/5". A null live data value prints as null on both sides, and a null
            // listModel passes null into the string.
            val text = if (listModel != null) {
                "${listModel.sensorsLiveData.value?.filter { sensor -> sensor.isOk == true }?.size}/${listModel.sensorsLiveData.value?.size}"
            } else {
                null
            }
            passedText = goodConditionText.resources.getString(R.string.calibration_passed, text)
        } else {
            passedText = null
        }

        // Mask 0xd covers a card live data change, a new card model or invalidation, so a new live
        // data value alone re-evaluates the card views.
        val cardModelChanged = flags and 0xdL
        var hasItems = false
        val isEmpty: Boolean
        if (cardModelChanged != 0L) {
            val liveData = cardModel?.liveData
            // Registers the current live data under local field 0 in place of any earlier one;
            // passing null leaves no live data observed.
            updateLiveDataRegistration(0, liveData)
            if (liveData != null) {
                cards = liveData.value
            }
            // A null live data or a null value counts as size 0. Example: 0 cards give isEmpty
            // true and hasItems false; 4 cards give isEmpty false and hasItems true.
            val size = cards?.size ?: 0
            isEmpty = size == 0
            if (size > 0) {
                hasItems = true
            }
        } else {
            isEmpty = false
        }
        //Show the positive button when there are items, otherwise the title
        if (cardModelChanged != 0L) {
            SectionUtils.setViewVisible(positiveButton, hasItems)
            SectionUtils.setViewVisible(title, isEmpty)
        }
        if (listModelChanged != 0L) {
            TextViewBindingAdapter.setText(goodConditionText, passedText)
        }
    }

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
            // Bit 0x8 alone falls in both masks 0xa and 0xd, so both branches run.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Only local field 0, the card model's live data, is observed; only field id 0 sets bit
        // 0x1 and returns true.
        if (localFieldId != 0) {
            return false
        }
        value as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Id 6 sets the list model and 11 the card model; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            setListModel(value as MainViewModel?)
            return true
        }
        if (11 == variableId) {
            setCardModel(value as SensorListViewModel?)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray()

        init {
            viewIds.put(R.id.imageView5, 4)
            viewIds.put(R.id.bgGreen, 5)
            viewIds.put(R.id.iconSuccess, 6)
            viewIds.put(R.id.imageView6, 7)
            viewIds.put(R.id.sensorResultList, 8)
            viewIds.put(R.id.nativeAd, 9)
            viewIds.put(R.id.adView, 10)
            viewIds.put(R.id.doneButton, 11)
            viewIds.put(R.id.recommendationView, 12)
        }
    }
}
