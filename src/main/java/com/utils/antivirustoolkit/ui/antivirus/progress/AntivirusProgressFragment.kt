/*
 * Runs the antivirus scan progress screen. onViewCreated builds an ApkScanner into adController,
 * starts the deep or quick scan coroutine through loadInterstitialAd, and then creates a
 * ProgressCountDownTimer sized by scanDurationMs. While the scan runs, showNextStep and
 * animateTextIn cycle the status text, and onPause and onResume cancel and restart the timer. When
 * results arrive, onScanFinished posts them into the activity-scoped MainViewModel, records the
 * scan time and hands off on the main thread to observeAndNavigate, which opens the result screen
 * once. The fragment-scoped view model's scanStarted and scanFinished flags survive recreation and
 * decide whether onResume carries on or jumps to results.
 */
package com.utils.antivirustoolkit.ui.antivirus.progress

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.di.TaggedHolder
import app.log.clearLightStatusBar
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.model.Region
import prefs.AppUtils
import app.scan.ScanCallback
import app.scanner.ApkScanner
import app.scanner.ApkScannerBuilder
import app.ui.SwitchClickListener
import app.ui.binding.AntivirusProgressBinding
import antivirus.progress.AntivirusProgressViewModel
import antivirus.progress.BaseComponentFragment
import antivirus.progress.ColorAnimatorListener
import antivirus.progress.FragmentTask
import antivirus.progress.NavigationInvoker
import antivirus.progress.ProgressCountDownTimer
import antivirus.progress.ScanProgressCoroutine
import com.utils.antivirustoolkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.antivirus.AntivirusLevel
import java.util.Calendar

class AntivirusProgressFragment : BaseComponentFragment(), ScanCallback {
    lateinit var viewModel: AntivirusProgressViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: AntivirusProgressBinding

    /**
     * Holds the ApkScanner built in onViewCreated; onStop casts the payload back to ApkScanner to
     * flag cancellation.
     */
    @JvmField var adController: TaggedHolder? = null

    /**
     * Endpoints for animateViewColor; both stay 0 unless assigned before the animation starts.
     */
    var colorStart: Int = 0
    var colorEnd: Int = 0

    var rawProgress: Int = 0
    var displayProgress: Int = 0
    /**
     * Set in onScanFinished; it is separate from viewModel.scanFinished, which guards navigation.
     */
    var scanFinished: Boolean = false

    var scanStarted: Boolean = false

    var stepIndex = 0

    /**
     * Set in onPause and cleared in onResume when the timer is restarted.
     */
    var paused = false

    /**
     * Default of 15_000 ms; loadInterstitialAd replaces it for deep scans before the timer is
     * created.
     */
    var scanDurationMs: Long = 15_000L

    var timer: ProgressCountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_antivirus_progress, container, false)
        viewModel = ViewModelProvider(this)[AntivirusProgressViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        // A missing "level" argument falls back to "LOW"; any other string that is not an
        // AntivirusLevel name makes valueOf throw IllegalArgumentException.
        val level = AntivirusLevel.valueOf(arguments?.getString("level") ?: "LOW")

        clearLightStatusBar(requireActivity())

        // Top and bottom padding match the status and navigation bar heights, so content sits
        // between the system bars.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops the countdown while the screen is hidden; onResume starts it
        // again.
        timer?.cancel()
        paused = true
    }

    override fun onResume() {
        super.onResume()

        // These flags live in the fragment-scoped view model and survive recreation, so a scan
        // that has started but not finished sends the user straight to the result screen.
        if (viewModel.scanStarted && !viewModel.scanFinished) {
            findNavController().navigate(R.id.antivirusResultFragment)
        } else {
            // Only the fragment's own scanStarted field gates this restart of the timer and the
            // status text.
            if (!scanStarted) {
                timer?.cancel()
                timer?.start()
                paused = false
                showNextStep()
                animateTextIn()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Flags the scanner as cancelled once the screen is no longer visible; the cast relies on
        // the payload set in onViewCreated.
        adController?.let { (it.payload as ApkScanner).cancelled = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adController = TaggedHolder(23, false)
        adController?.payload = ApkScannerBuilder(requireContext()).apply {
            region = Region.INTL
            connectTimeout = 30_000
            readTimeout = 30_000
        }.build()

        // Must run before the timer is built because it rewrites scanDurationMs: a "deep" type
        // turns the default 15_000 into 300_000 (5 × 60 × 1000), and the timer below is created
        // with that value.
        loadInterstitialAd()

        timer = ProgressCountDownTimer(this, scanDurationMs)
        timer?.start()
        binding.btnGreaterDetailed.setOnClickListener(SwitchClickListener(this, 12))
    }

    /** Sets the scan duration and starts the deep or quick scan in the background. */
    fun loadInterstitialAd() {
        val durationForScan =
            if (arguments?.getString("type") == "deep") 5 * 60 * 1000L else scanDurationMs

        scanDurationMs = durationForScan

        // Deep scans pass mode 0 to ScanProgressCoroutine and every other type passes mode 1; in
        // both branches nothing is launched while mainViewModel.isActive() is true, and the work
        // runs on Dispatchers.IO, off the main thread.
        if (arguments?.getString("type") == "deep") {
            if (!mainViewModel.isActive()) {
                CoroutineScope(Dispatchers.IO).launch {
                    ScanProgressCoroutine(this@AntivirusProgressFragment, null, 0).invoke(this, null)
                }
            }
        } else {
            if (!mainViewModel.isActive()) {
                CoroutineScope(Dispatchers.IO).launch {
                    ScanProgressCoroutine(this@AntivirusProgressFragment, null, 1).invoke(this, null)
                }
            }
        }
    }

    fun showNextStep() {
        // stepIndex advances on every call. Once it passes the array end, getOrNull returns null
        // and a random entry is shown instead: with three steps, calls one to three show them in
        // order and the fourth shows a random one. An empty array makes random() throw.
        val steps = resources.getStringArray(R.array.progress_steps_antivirus)
        binding.tvStatus.text = steps.getOrNull(stepIndex) ?: steps.random()
        stepIndex++
    }

    /** Fades the status text in while sliding it up into place */
    fun animateTextIn() {
        binding.tvStatus.alpha = 0f
        binding.tvStatus.translationY = 100f
        binding.tvStatus.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(100)
            .withEndAction(FragmentTask(this, 1))
            .start()
    }

    fun animateViewColor(view: View) {
        // ArgbEvaluator interpolates each colour channel separately, so over 500 ms the view
        // passes through blended colours from colorStart to colorEnd.
        val evaluator = ArgbEvaluator()
        val animator = ValueAnimator().apply {
            setIntValues(colorStart, colorEnd)
            setEvaluator(evaluator)
            addUpdateListener(ColorAnimatorListener(view, 0))
        }
        animator.setDuration(500)
        animator.start()
    }

    fun showRemainingSeconds(remainingSeconds: Int) {
        // The seconds count is passed as text into the string resource's format argument.
        binding.tvAnalyzingLabel.text = getString(R.string.please_wait_it_can_take_up_to_seconds, remainingSeconds.toString())
    }

    fun onScanFinished(data: ArrayList<Any>) {
        // The result screen reads the verdicts from the shared view model.
        mainViewModel.alertLiveData.postValue(data)
        scanFinished = true
        // context is null once the fragment is detached, so the epoch-millisecond timestamp is
        // stored only while attached.
        context?.let {
            AppUtils.setLongPref(it, "LAST_AV_SCAN", Calendar.getInstance().timeInMillis)
        }
        // postValue above and this main-looper post let the method be called from a background
        // thread while navigation still runs on the main thread.
        Handler(Looper.getMainLooper()).post {
            observeAndNavigate()
        }
    }

    fun observeAndNavigate() {
        // The view-model flag makes navigation happen at most once, even if this is posted twice
        // or the fragment is recreated.
        if (viewModel.scanFinished) return

        viewModel.scanFinished = true

        val cached = mainViewModel.analysisResult
        // With a cached analysisResult, navigation goes through its showInterstitial with a
        // NavigationInvoker; without one, the result screen opens directly.
        if (cached != null) {
            cached.showInterstitial(requireActivity(), NavigationInvoker(this, 0))
        } else {
            findNavController().navigate(R.id.antivirusResultFragment)
        }
    }
}
