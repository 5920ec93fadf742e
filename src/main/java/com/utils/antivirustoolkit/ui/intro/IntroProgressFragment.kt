/*
 * Runs the intro screen: it shows the intro progress strings in a list and pulses the shield image
 * by scaling it up and down. A ProgressCountDownTimer is created on every resume and cancelled on
 * pause, and the shield animators are started and cancelled at the same points. updateShieldState
 * and completeIntro both stop the timer first. updateShieldState shows or hides the action button
 * from viewModel.loading. completeIntro clears the first-start flag and leaves the intro, showing
 * the activity's interstitial first when one exists.
 */
package com.utils.antivirustoolkit.ui.intro

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.log.clearLightStatusBar
import app.log.getNavigationBarHeight
import prefs.AppUtils
import app.ui.SwitchClickListener
import app.ui2.IntroProgressAdapter
import app.ui2.IntroProgressFragmentBase
import app.ui2.StateViewModel
import antivirus.progress.ProgressCountDownTimer
import app.ui.binding.IntroContentBinding
import com.utils.antivirustoolkit.R

class IntroProgressFragment : IntroProgressFragmentBase() {
    lateinit var viewModel: StateViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: IntroContentBinding
    lateinit var adapter: IntroProgressAdapter

    var progressStep: Int = 0
    var selectedIndex: Int = 0
    var maxProgress: Int = 0

    var timer: ProgressCountDownTimer? = null
    var isAnimating = false

    var shieldScaleAnimator: ObjectAnimator? = null
    var shieldPulseAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is scoped to this fragment, while MainViewModel comes from the activity
        // and so is shared with other screens.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_intro_progress, container, false)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        viewModel = ViewModelProvider(this)[StateViewModel::class.java]

        clearLightStatusBar(requireActivity())
        // Only the bottom is padded, by the navigation bar height, so the action button is not
        // drawn under the navigation bar.
        binding.root.setPadding(0, 0, 0, getNavigationBarHeight(requireActivity()))
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentProgressArray =
            resources.getStringArray(R.array.intro_progress_array).asList()

        // The adapter gets selectedIndex by value when the view is created, so later changes to
        // the field do not reach it.
        adapter = IntroProgressAdapter(currentProgressArray, selectedIndex)
        binding.recyclerView.adapter = adapter

        // 🔥 Shield Scale Animation
        val shield = binding.shield

        // scaleX and scaleY use separate animators with the same timing, so the shield grows
        // evenly: after a 1000 ms delay it goes from 1.0x to 1.2x in 1000 ms, then back, without
        // end.
        shieldScaleAnimator = ObjectAnimator.ofFloat(shield, "scaleX", 1f, 1.2f).apply {
            duration = 1000L
            startDelay = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        shieldPulseAnimator = ObjectAnimator.ofFloat(shield, "scaleY", 1f, 1.2f).apply {
            duration = 1000L
            startDelay = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        shieldScaleAnimator?.start()
        shieldPulseAnimator?.start()

        binding.actionButton.setOnClickListener(SwitchClickListener(this, 25))
    }

    override fun onResume() {
        super.onResume()
        // Cancelling the old timer first means a timer left from an earlier resume cannot keep
        // ticking beside the new one.
        timer?.cancel()
        timer = ProgressCountDownTimer(this)
        timer?.start()

        // If loading is already true when the screen returns, the button and the dimmed list are
        // restored.
        if (viewModel.loading) {
            updateShieldState()
        }

        shieldScaleAnimator?.start()
        shieldPulseAnimator?.start()
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        // Cancelling leaves the shield at whatever scale it had reached; onResume starts both
        // animators again.
        shieldScaleAnimator?.cancel()
        shieldPulseAnimator?.cancel()
    }

    fun updateShieldState() {
        timer?.cancel()
        // With loading true, the button shows and the list drops to half opacity; with loading
        // false, the button is gone and the list is at full opacity.
        binding.actionButton.visibility = if (viewModel.loading) View.VISIBLE else View.GONE
        binding.recyclerView.alpha = if (viewModel.loading) 0.5f else 1.0f
    }

    fun completeIntro() {
        timer?.cancel()
        AppUtils.setBooleanPref(requireContext(), "FIRST_START", false)

        // The lambda navigates only while the intro is still the current destination, so a second
        // call or a late interstitial callback does nothing.
        val openMain: () -> Unit = {
            val navController = findNavController()
            when (navController.currentDestination?.id) {
                R.id.introProgressFragment -> {
                    // Asks for notifications, then the permission intro in DEMO mode or the dashboard.
                    androidx.room.i_2(this, 20).invoke()
                }
            }
        }

        // Show the interstitial first when one is available, then continue
        val interstitial = mainViewModel.analysisResult
        // The return stops the direct openMain call, so with an interstitial the navigation
        // happens once, from its callback.
        if (interstitial != null) {
            interstitial.showInterstitial(requireActivity()) { openMain() }
            return
        }
        openMain()
    }
}
