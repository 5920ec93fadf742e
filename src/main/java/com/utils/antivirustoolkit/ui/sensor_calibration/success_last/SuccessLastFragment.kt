/*
 * Shows the last calibration result screen. onCreateView binds a fragment-scoped
 * SensorListViewModel and the activity-scoped MainViewModel to the layout, turns off light status
 * bar icons and starts the slide-in, icon scale and text colour animations, all after the same 500
 * ms delay and for 700 ms. onViewCreated picks the positive button's listener from a stored flag,
 * observes the sensor list and the screen state for the view's lifetime, sets up the
 * recommendation section and binds an ad.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.success_last

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import antivirus.result.ui.TextColorAnimator
import app.ui.binding.RecommendationBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.fileops.DispatchRunnable
import app.adapters.ObjectWrapper
import app.sensors.ui.FunctionObserver
import app.background.MainViewModel
import app.sensors.ui2.SensorAdapter
import results.SensorBaseFragment
import app.sensors.ui2.SensorListObserver
import app.sensors.ui2.SensorListViewModel
import app.sensors.ui2.SuccessLastClickListener
import app.scan.ScanType2

class SuccessLastFragment : SensorBaseFragment() {

    lateinit var viewModel: SensorListViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: RecommendationBaseBinding
    var adapterSensors: SensorAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_success_last, container, false)

        viewModel = ViewModelProvider(this).get(SensorListViewModel::class.java)

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // The layout reads from both view models, so both are bound here; the lifecycle owner lets
        // their LiveData refresh the views.
        binding.lifecycleOwner = this
        binding.cardModel = viewModel
        binding.listModel = mainViewModel

        // Switch the status bar icons back to light
        requireActivity().window.decorView.run {
            // ANDing with the inverse clears only the light status bar bit and keeps every other
            // visibility flag.
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // All three views slide up together from 1000 px below.
        slideIn(binding.bgGreen)
        slideIn(binding.sensorResultList)
        slideIn(binding.doneButton)

        binding.iconSuccess.run {

            scaleX = 1.3f
            scaleY = 1.3f

            animate().apply {

                scaleY(1f)
                scaleX(1f)

                duration = 700;
                startDelay = 500;

            }.start()
        }

        // The title goes from white to colorTextDark and the condition text to colorTextLight, in
        // step with the icon animation.
        animateTextColor(
            binding.title,
            resources.getColor(R.color.white),
            resources.getColor(R.color.colorTextDark)
        )

        animateTextColor(
            binding.goodConditionText,
            resources.getColor(R.color.white),
            resources.getColor(R.color.colorTextLight)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener(SuccessLastClickListener(this, 0))

        // The flag defaults to true, so if the key was never written, the first branch runs: the
        // positive button takes the done button's label and gets a listener built with 1 rather
        // than 2.
        if (requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean("FIRST_CALIBRATION", true)) {

            binding.positiveButton.text = binding.doneButton.text
            binding.positiveButton.setOnClickListener(SuccessLastClickListener(this, 1))

        } else binding.positiveButton.setOnClickListener(SuccessLastClickListener(this, 2))

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // even if the fragment lives on.
        mainViewModel.sensorsLiveData.observe(viewLifecycleOwner, FunctionObserver(4, SensorListObserver(this, 0) as (Any?) -> Any?))

        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(4, SensorListObserver(this, 1) as (Any?) -> Any?))

        binding.recommendationView.setupSection(mainViewModel.level, ScanType2.SENSORS_CALIBRATION,
            ObjectWrapper(this, 28))

        // If the host is not MainActivity, the cast throws; the exception is printed and the
        // screen shows without the ad.
        try {
            (activity as MainActivity).bindAdView(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Unlike a fade, alpha is left alone; only the vertical offset moves from 1000 px to 0.
     */
    private fun slideIn(view: View) {

        view.run {

            translationY = 1000f

            animate().apply {

                translationY(0f)

                duration = 700;
                startDelay = 500;

            }.withEndAction(DispatchRunnable(3)).start()
        }
    }

    /**
     * The start colour is set at once so the layout colour never shows during the delay.
     * ArgbEvaluator blends each channel separately, because a plain integer blend of packed ARGB
     * values would pass through unrelated colours. The update listener is given the text view to
     * receive each value.
     */
    fun animateTextColor(textView: TextView, colorFrom: Int, colorTo: Int) {

        textView.setTextColor(colorFrom)

        ValueAnimator().apply {

            setIntValues(colorFrom, colorTo)
            setEvaluator(ArgbEvaluator())

            addUpdateListener(TextColorAnimator(textView, 1))

            duration = 700
            startDelay = 500

        }.start()

    }
}
