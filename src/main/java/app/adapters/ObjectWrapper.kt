/*
 * Forwards listener callbacks from calibration, recommendation and rating code to one stored
 * delegate, casting it to the type each callback needs. The constructor fixes both the delegate
 * and an integer kind. onStateChanged, onEmpty and onSectionOpened branch on kind, while
 * onFinished and onRatingChanged cast without checking it. A caller must pair each kind with a
 * delegate of the matching type, or the cast fails.
 */
package app.adapters

import android.view.View

import androidx.lifecycle.viewModelScope

import app.recommend.RecommendationListener
import app.scan.ScanType2
import app.sensor.monitor.SensorFlowCoroutine
import app.state.StateListener

import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.success_last.SuccessLastFragment

import kotlinx.coroutines.launch

import utils.FeedbackUtils

// Holds several small implementations in one class; `kind` selects which one a call serves.
class ObjectWrapper : StateListener, RecommendationListener, callbacks.RatingCallback {
    /**
     * Set once in the constructor and never changed; 24 and 28 are the only values tested, and any
     * other value takes the fallback branch.
     */
    val kind: Int

    val delegate: Any?

    constructor(o: Any?, type: Int) {
        this.kind = type
        delegate = o
    }

    override fun onStateChanged(newState: Int) {
        when (kind) {
            24 -> {  //Proximity Calibration
                // The bare cast smart-casts delegate, so the next lines reach the fragment's
                // binding directly.
                delegate as CalibrationProxomityFragment
                // The state becomes the bar's progress as a float; for example, state 3 animates
                // to 3f over 300 ms.
                delegate.binding.animationContainer.progressBar.setProgressWithAnimation(newState.toFloat(), 300L)
                FeedbackUtils.playFeedback(delegate.requireContext())
            }
            else -> {  //Step Calibration
                delegate as CalibrationStepFragment
                delegate.binding.animationContainer.progressBar.setProgressWithAnimation(newState.toFloat(), 500L)
            }
        }
    }

    override fun onFinished() {  //Proximity Calibration
        delegate as CalibrationProxomityFragment
        val viewModel = delegate.viewModel
        // Launched in the view model's scope, so the coroutine is cancelled when that view model
        // is cleared.
        viewModel.viewModelScope.launch { SensorFlowCoroutine(viewModel, null, 5).run(this) }
    }

    override fun onEmpty() {
        // The calibration results (kind 28) keep their recommendation view as it is.
        if (kind == 28) return
        val delegate = delegate as AntivirusResultFragment
        delegate.binding.adView.visibility = View.GONE
    }

    override fun onRatingChanged(rating: Float) {  //Rating dialog: a rating enables its rate button
        delegate as View
        // A zero rating disables and dims the button to 0.4 alpha, and any positive rating, such
        // as 0.5f, restores full opacity.
        delegate.isEnabled = rating > 0f
        delegate.alpha = if (rating > 0f) 1f else 0.4f
    }

    override fun onSectionOpened(section: ScanType2) {
        if (kind == 28) {  //Sensor calibration results
            val fragment = delegate as SuccessLastFragment
            (fragment.activity as MainActivity).openSection(section, false)
            return
        }
        // This local shadows the property so the cast result is used below.
        val delegate = delegate as AntivirusResultFragment
        (delegate.activity as MainActivity).openSection(section, false)
    }
}
