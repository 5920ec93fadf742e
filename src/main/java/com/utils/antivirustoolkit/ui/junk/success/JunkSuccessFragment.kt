/*
 * Builds the success screen shown after junk cleaning: it inflates the data-binding layout, gets a
 * fragment-scoped ComponentViewModel and an activity-scoped MainViewModel, and launches
 * ScanCoroutine in the view model's scope. onCreateView also starts three entrance effects that
 * share a 700 ms duration and a 500 ms delay: a slide of bgGreen, a scale of iconSuccess and text
 * color fades. onViewCreated then wires the close button, the error observer, the recommendation
 * section and the native ad, so it relies on binding and mainViewModel being set earlier in
 * onCreateView.
 */
package com.utils.antivirustoolkit.ui.junk.success

import antivirus.result.ui.ScanCoroutine
import antivirus.result.ui.TextColorAnimator
import app.dispatch.JunkResultAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.hilt.BaseHiltFragment
import app.ui.hilt.ComponentViewModel
import app.ui.SwitchClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import kotlinx.coroutines.launch
import app.ui.binding.FragmentJunkSuccessBinding
import app.dispatch2.SwitchingLambda
import app.sensors.ui.FunctionObserver
import app.fileops.DispatchRunnable
import app.scan.ScanType2
import app.background.MainViewModel

class JunkSuccessFragment : BaseHiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_junk_success,
             container,
            false
        )
        // ViewModelProvider(this) ties ComponentViewModel to this fragment, while
        // requireActivity() on the next line shares MainViewModel with the host activity and its
        // other fragments.
        viewModel = ViewModelProvider(this)[ComponentViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        // The coroutine runs in viewModelScope, so it follows the view model's lifetime rather
        // than the view's.
        viewModel.viewModelScope.launch { ScanCoroutine(viewModel, 6).invoke(this) }
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update while
        // the fragment is active.
        binding.lifecycleOwner = this

        // Clear the light status bar flag
        val activity: Activity = requireActivity()
        val decorView = activity.window.decorView
        // Masking with the inverse clears only the light-status-bar bit and keeps every other
        // visibility flag, so status bar icons are drawn light over this screen.
        decorView.systemUiVisibility = decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        // slide from bottom animation for the green background
        binding.bgGreen.apply {
            // It starts 1000 px below its place, so the animation slides it up to 0 over 700 ms
            // after a 500 ms delay.
            translationY = 1000f
            animate()
                .translationY(0f)
                .setDuration(700)
                .setStartDelay(500)
                 .withEndAction(DispatchRunnable(3))
                .start()
        }

        // scale-down animation for icon
        binding.iconSuccess.apply {
            // Starting at 130% and shrinking to 100% on the same 700 ms and 500 ms timing as the
            // background keeps both effects in step.
            scaleX=1.3f
            scaleY=1.3f
            animate().scaleY(1f).scaleX(1f).setDuration(700).setStartDelay(500).start()
        }

        // color animation (text colors)
        animateTextColor(binding.title, resources.getColor(R.color.white),resources.getColor(R.color.colorTextDark))
        animateTextColor(binding.size, resources.getColor(R.color.white),resources.getColor(R.color.colorTextDark))
        animateTextColor(binding.subtitle, resources.getColor(R.color.white),resources.getColor(R.color.colorTextLight))

        return binding.root
    }

    /**
     * Fades textView from startColor to endColor in step with the other entrance animations;
     * ArgbEvaluator blends each channel separately, so a halfway frame is the per-channel midpoint
     * rather than an average of the two packed integers.
     */
    fun animateTextColor(textView: TextView, startColor: Int, endColor: Int) {
        // Set initial color
        textView.setTextColor(startColor)

        // Animate the color transition
        val colorAnimator = ValueAnimator()
        colorAnimator.setIntValues(startColor, endColor)
        colorAnimator.setEvaluator(ArgbEvaluator())


        val textColorAnimator: ValueAnimator.AnimatorUpdateListener = TextColorAnimator(textView, 2)
        colorAnimator.addUpdateListener(textColorAnimator)

        colorAnimator.setDuration(700) // Set the duration in milliseconds
        colorAnimator.startDelay = 500 // Wait before starting
        colorAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener(SwitchClickListener(this, 27))

        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, even if
        // the fragment itself stays alive.
        mainViewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(23, SwitchingLambda(this, 7)::invoke))
        // Choosing a section from the recommendation view opens it through the host MainActivity,
        // with false as the second argument.
        binding.recommendationView.setupSection(mainViewModel.level, ScanType2.JUNK) { (activity as MainActivity).openSection(it, false) }


        // Any exception from binding the ad, including a failed cast of the activity, is printed
        // and ignored, so the rest of the screen still works.
        try {
            (activity as MainActivity).bindAdView(viewLifecycleOwner, binding.nativeAd)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var binding: FragmentJunkSuccessBinding
    lateinit var viewModel: ComponentViewModel
    lateinit var mainViewModel: MainViewModel

    lateinit var adapterResult: JunkResultAdapter
}
