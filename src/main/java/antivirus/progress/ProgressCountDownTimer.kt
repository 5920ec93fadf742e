/*
 * Once-a-second countdown that animates one of two progress screens by writing straight into the
 * host fragment's fields. For the scan screen, each tick advances rawProgress, maps it to a slower
 * displayProgress, recolors the layout in two bands and, after the scan is marked finished, speeds
 * up and calls observeAndNavigate. If the countdown runs out before that, onFinish restarts the
 * fragment's timer. For the intro screen, ticks step a list highlight and a percentage bar, and
 * the end of the three minutes forces loading on.
 */
package antivirus.progress

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment

// kind 0 drives the antivirus scan progress, kind 1 the intro progress
class ProgressCountDownTimer private constructor(private val kind: Int, private val host: Fragment, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
    constructor(fragment: AntivirusProgressFragment, millisInFuture: Long) : this(0, fragment, millisInFuture)
    /**
     * Fixed three-minute run, about 180 ticks at the one-second interval.
     */
    constructor(fragment: IntroProgressFragment) : this(1, fragment, 3 * 60 * 1000L)
    override fun onFinish() {
        when (kind) {
            0 -> {
                val fragment = host as AntivirusProgressFragment
                // An unfinished scan restarts the fragment's timer instead of navigating, so ticks
                // keep coming until scanFinished is set.
                if (!fragment.scanFinished) {
                    fragment.timer?.cancel()
                    fragment.timer?.start()
                } else {
                    try {
                        // Navigating only from the progress destination keeps a repeated or late
                        // call from running the action on another screen; any failure is only
                        // printed.
                        if (fragment.findNavController().currentDestination?.id == R.id.antivirusProgressFragment) {
                            fragment.findNavController().navigate(R.id.action_antivirusProgressFragment_to_antivirusResultFragment)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> (host as IntroProgressFragment).viewModel.loading = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val fragment = host as AntivirusProgressFragment
                if (fragment.scanStarted) {
                    fragment.loadInterstitialAd()
                }
                // rawProgress rises by one per tick; once the scan is finished it also gets a
                // random extra 1 to 4, so a tick adds 2 to 5.
                val rawProgress = fragment.rawProgress + 1
                fragment.rawProgress = rawProgress
                if (fragment.scanFinished) {
                    fragment.rawProgress = rawProgress + (1..4).random()
                }
                // When finished, displayProgress follows rawProgress one to one, so it can pass
                // 100.
                if (fragment.scanFinished) {
                    fragment.displayProgress = fragment.rawProgress
                } else {
                    // The displayed progress advances more slowly the further the scan gets
                    val rawProgress = fragment.rawProgress
                    // Bands are checked in order, so shared edges go to the earlier branch and the
                    // curve stays continuous: raw 40 shows 40, 60 shows 50, 90 shows 60, 170 shows
                    // 80, 270 shows 100, and raw 130 shows (130-90)/4+60 = 70. Above 270
                    // displayProgress keeps its old value.
                    if (rawProgress in 0..40) {
                        fragment.displayProgress = rawProgress
                        fragment.showRemainingSeconds(90)
                    } else if (rawProgress in 40..60) {
                        fragment.displayProgress = ((rawProgress - 40) / 2) + 40
                        fragment.showRemainingSeconds(90)
                    } else if (rawProgress in 60..90) {
                        fragment.displayProgress = ((rawProgress - 60) / 3) + 50
                        fragment.showRemainingSeconds(90)
                    } else if (rawProgress in 90..170) {
                        fragment.displayProgress = ((rawProgress - 90) / 4) + 60
                        fragment.showRemainingSeconds(180)
                    } else if (rawProgress in 170..270) {
                        fragment.displayProgress = ((rawProgress - 170) / 5) + 80
                        fragment.showRemainingSeconds(270)
                    }
                }
                // Values above 100 are not written, so the view keeps its last text and percent.
                if (fragment.displayProgress <= 100) {
                    fragment.binding.scanningView.text = "${fragment.displayProgress}%"
                    fragment.binding.scanningView.progressPercent = fragment.displayProgress
                }
                val displayProgress = fragment.displayProgress
                // Comparing colorEnd with the target lets the transition start once rather than on
                // every tick in 30 to 35; colorStart takes the old end so animateViewColor fades
                // from the current color.
                if (displayProgress in 30..35 && fragment.colorEnd != ContextCompat.getColor(fragment.requireContext(), R.color.colorAntivirus)) {
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorAntivirus)
                    fragment.colorStart = fragment.colorEnd
                    fragment.colorEnd = color
                    val view = fragment.binding.rootLayout
                    fragment.animateViewColor(view)
                    fragment.binding.scanningView.setTextColor(fragment.colorEnd)
                }
                val progress2 = fragment.displayProgress
                if (progress2 in 65..70 && fragment.colorEnd != ContextCompat.getColor(fragment.requireContext(), R.color.colorAntivirus)) {
                    fragment.colorStart = fragment.colorEnd
                    fragment.colorEnd = ContextCompat.getColor(fragment.requireContext(), R.color.colorAntivirus)
                    val view = fragment.binding.rootLayout
                    fragment.animateViewColor(view)
                    fragment.binding.scanningView.setTextColor(fragment.colorEnd)
                }
                // Hand-off needs a finished scan and at least 90 shown; the call is skipped while
                // the fragment has no activity.
                if (fragment.displayProgress >= 90 && fragment.scanFinished) {
                    fragment.viewModel.scanStarted = true
                    if (fragment.activity != null) {
                        fragment.observeAndNavigate()
                    }
                }
                // Checked last, so a scan marked finished here changes progress only from the next
                // tick.
                if (fragment.mainViewModel.isActive()) {
                    fragment.scanFinished = true
                }
            }
            else -> {
                val fragment = host as IntroProgressFragment
                fragment.progressStep++
                fragment.maxProgress++
                if (fragment.mainViewModel.analysisResult?.interstitialLoaded?.value == true) {
                    fragment.maxProgress += 10
                    fragment.adapter.currentPosition = ++fragment.selectedIndex
                    fragment.adapter.notifyDataSetChanged()
                    try {
                        // Scrolling one past the highlighted item brings the following item into
                        // view; scroll failures are ignored.
                        fragment.binding.recyclerView.smoothScrollToPosition(fragment.selectedIndex + 1)
                    } catch (ex: Exception) {
                    }
                } else if (fragment.progressStep % 10 == 0) {
                    fragment.adapter.currentPosition = ++fragment.selectedIndex
                    fragment.adapter.notifyDataSetChanged()
                    try {
                        fragment.binding.recyclerView.smoothScrollToPosition(fragment.selectedIndex + 1)
                    } catch (ex: Exception) {
                    }
                }
                // Anything from 97 up is shown as 100, so steps of 11 or 33 that overshoot still
                // end at 100.
                if (fragment.maxProgress >= 97) {
                    fragment.maxProgress = 100
                }
                fragment.binding.progressText.text = "${fragment.maxProgress}%"
                fragment.binding.progressBar.setProgressWithAnimation(fragment.maxProgress.toFloat(), 800L)
                // loading turns true once the highlight has moved past the last item.
                fragment.viewModel.loading = fragment.selectedIndex >= fragment.adapter.items.size
                // Loading below 90 adds 33 for the next tick; loading at 90 or more calls
                // updateShieldState. E.g. 60 becomes 93, the next tick shows 94 and then updates
                // the shield.
                if (!fragment.viewModel.loading || fragment.maxProgress < 90) {
                    if (fragment.viewModel.loading) {
                        fragment.maxProgress += 33
                    }
                } else {
                    fragment.updateShieldState()
                }
            }
        }
    }
}
