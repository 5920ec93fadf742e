/*
 * Runs two timed screens on one CountDownTimer, chosen by mode. In mode 0, each tick fades the
 * calibration divider to a random colour from the list, and finishing launches finishCalibration.
 * In mode 1, each tick raises a shared counter and shows it as a percentage; finishing marks the
 * view model as finished and navigates on, possibly through an interstitial. first and second are
 * cast back according to mode, so each constructor pairs them as its mode expects.
 */
package app.ui.sensor

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import antivirus.progress.ColorAnimatorListener
import com.utils.antivirustoolkit.ui.progress.ProgressFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import model.ProgressType

// Mode 0 cycles the calibration colours, mode 1 counts the progress screen up to 100%.
class ProgressCountDownTimer : CountDownTimer {
    val mode: Int
    val first: Any
    val second: Any

    /**
     * Ticks every 3000 ms over a 30000 ms span, then calls onFinish.
     */
    constructor(fragment: CalibrationPixelFragment, colorList: IntArray) : super(30000, 3000) {
        mode = 0
        first = fragment
        second = colorList
    }

    constructor(
        counter: Ref.IntRef,
        fragment: ProgressFragment,
        millisInFuture: Long,
        countDownInterval: Long
    ) : super(millisInFuture, countDownInterval) {
        mode = 1
        first = counter
        second = fragment
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                val viewModel = (first as CalibrationPixelFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.finishCalibration() }
            }
            else -> {
                val fragment = second as ProgressFragment
                fragment.viewModel.isFinished = true
                val type = fragment.type
                // Only the three listed types, or a forced ad, take the interstitial path; any
                // other type navigates at once.
                if (type != ProgressType.APP_MONITORING &&
                    type != ProgressType.JUNK_CLEAN &&
                    type != ProgressType.FILE_MANGER &&
                    !fragment.forceShowAd
                ) {
                    fragment.navigateNext()
                } else {
                    // analysisResult is the object that shows the interstitial. When it is null,
                    // navigation goes ahead without an ad.
                    val interstitialAd = fragment.mainViewModel.analysisResult
                    if (interstitialAd != null) {
                        // navigateNext is passed as the show callback. Without an ad manager, it
                        // is called directly.
                        interstitialAd.showInterstitial(fragment.requireActivity()) { fragment.navigateNext() }
                    } else {
                        fragment.navigateNext()
                    }
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val fragment = first as CalibrationPixelFragment
                val colorList = second as IntArray
                fragment.colorBlack = fragment.colorWhite
                // The previous target becomes the start colour, so each fade begins where the last
                // one ended. An empty colour list makes nextInt throw.
                fragment.colorWhite = colorList[Random().nextInt(colorList.size)]
                val anim = ValueAnimator()
                anim.setIntValues(fragment.colorBlack, fragment.colorWhite)
                anim.setEvaluator(ArgbEvaluator())
                anim.addUpdateListener(
                    ColorAnimatorListener(fragment.binding.dividerView, 1)
                )
                // A 1000 ms fade is shorter than the 3000 ms tick interval.
                anim.duration = 1000
                anim.start()
            }
            else -> {
                val counter = first as Ref.IntRef
                // Incrementing the IntRef instead of a local variable keeps the count across ticks
                // and makes it readable through the same reference outside this timer.
                counter.element++
                val fragment = second as ProgressFragment
                val percentView = fragment.binding.percentView
                percentView.percentage = "${counter.element}%"
                percentView.invalidate()
                fragment.binding.footerView.text = "${counter.element}%"
                fragment.binding.primaryProgress.progress = counter.element
                // Reaching 100 calls onFinish directly. onFinish sets isFinished, so later ticks
                // skip this branch.
                if (counter.element >= 100 && !fragment.viewModel.isFinished) {
                    onFinish()
                }
                // While waiting for ads, a loaded interstitial skips the rest of the wait.
                // isFinishedEarly lets it happen only once.
                if (fragment.waitForAds &&
                    !fragment.viewModel.isFinishedEarly &&
                    fragment.mainViewModel.analysisResult?.interstitialLoaded?.value == true
                ) {
                    // Jump straight to a completed state
                    val finishedView = fragment.binding.percentView
                    finishedView.percentage = "100%"
                    finishedView.invalidate()
                    fragment.binding.footerView.text = "100%"
                    fragment.binding.primaryProgress.progress = 100
                    // Cancelling the fragment's timer and setting both flags keeps later ticks
                    // from repeating the jump or triggering the 100% finish.
                    fragment.timer?.cancel()
                    val viewModel = fragment.viewModel
                    viewModel.isFinishedEarly = true
                    viewModel.isFinished = true
                    val interstitialAd = fragment.mainViewModel.analysisResult
                    if (interstitialAd != null) {
                        interstitialAd.showInterstitial(fragment.requireActivity()) { fragment.navigateNext() }
                    } else {
                        fragment.navigateNext()
                    }
                }
            }
        }
    }
}
