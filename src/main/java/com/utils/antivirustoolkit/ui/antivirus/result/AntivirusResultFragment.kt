/*
 * Shows the antivirus result screen. On creation it launches the view model's startScan, switches
 * the status bar to light mode and plays entry animations that all share a 500 ms delay and a 700
 * ms duration, so the panels, icon and title colours move together. onViewCreated wires the home
 * button and observes the results that the progress screen posted into the activity-scoped
 * MainViewModel's alertLiveData. It also sets up the recommendation section for the current level
 * and asks MainActivity to bind a native ad.
 */
package com.utils.antivirustoolkit.ui.antivirus.result

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.adapters.ObjectWrapper
import app.background.MainViewModel
import app.fileops.DispatchRunnable
import app.sensors.ui.FunctionObserver
import app.ui.SwitchClickListener
import app.ui.binding.AntivirusResultFragmentBinding
import antivirus.result.ui.AntivirusResultAdapter
import antivirus.result.ui.AntivirusResultCallback
import antivirus.result.ui.AntivirusResultViewModel
import antivirus.result.ui.ResultFragmentBase
import antivirus.result.ui.TextColorAnimator
import antivirus.result.ui.startScan
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import kotlinx.coroutines.launch
import app.scan.ScanType2

class AntivirusResultFragment : ResultFragmentBase() {

    lateinit var viewModel: AntivirusResultViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: AntivirusResultFragmentBinding
    var resultAdapter: AntivirusResultAdapter? = null
    val resultItems = ArrayList<Pair<*, *>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_antivirus_result, container, false)
        viewModel = ViewModelProvider(this)[AntivirusResultViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // viewModelScope is cancelled when the view model is cleared, so startScan is tied to the
        // view model rather than to this view.
        viewModel.viewModelScope.launch { viewModel.startScan() }
        binding.lifecycleOwner = this

        // The light-status-bar flag is ORed in so other system UI flags stay set; the progress
        // screen clears this look with clearLightStatusBar.
        requireActivity().window.decorView.apply {
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Starts the view 1000 px below its place and slides it up; DispatchRunnable(3) runs when
        // the slide ends.
        fun slideUpIn(view: View) {
            with(view) {
                translationY = 1000f
                animate()
                    .translationY(0f)
                    .setDuration(700)
                    .setStartDelay(500)
                    .withEndAction(DispatchRunnable(3))
                    .start()
            }
        }
        slideUpIn(binding.bgGreen)
        slideUpIn(binding.statisticResultList)
        slideUpIn(binding.resultResultList)


        // animate iconSuccess
        with(binding.iconSuccess) {
            // The icon starts 30% larger and shrinks to normal size on the same timing as the
            // slide-ins.
            this.scaleX = 1.3f
            this.scaleY = 1.3f
            animate()
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(700)
                .setStartDelay(500)
                .start()
        }

        // The title and status text fade from white to colorTextDark in step with the slides.
        animateTextColor(
            binding.title,
            resources.getColor(R.color.white),
            resources.getColor(R.color.colorTextDark)
        )
        animateTextColor(
            binding.textStatus,
            resources.getColor(R.color.white),
            resources.getColor(R.color.colorTextDark)
        )


        return binding.root
    }


    fun animateTextColor(text: TextView, start: Int, end: Int) {
        // The start colour is set at once so the text does not show its layout colour during the
        // 500 ms start delay.
        text.setTextColor(start)
        val evaluator = ArgbEvaluator()
        ValueAnimator().apply {
            setIntValues(start, end)
            setEvaluator(evaluator)
            addUpdateListener(TextColorAnimator(text, 0))
            duration = 700
            startDelay = 500
            start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeButton.setOnClickListener(SwitchClickListener(this, 14))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; the list
        // comes from the progress screen's onScanFinished.
        mainViewModel.alertLiveData.observe(
            viewLifecycleOwner, FunctionObserver(8, AntivirusResultCallback(this, 0))
        )
        // Uses the level held in the shared MainViewModel together with the ANTIVIRUS scan type.
        binding.recommendationRV.setupSection(
            mainViewModel.level,
            ScanType2.ANTIVIRUS,
            ObjectWrapper(this, 17)
        )

        // The cast fails if the host is not MainActivity; the catch logs the stack trace and the
        // screen stays usable without the native ad.
        try {
            (activity as MainActivity).bindAdView(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
