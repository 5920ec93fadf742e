/*
 * Hosts the intro screen: a horizontally scrolling two-row list of ScanType2 entries, an agreement
 * checkbox, a link text and an action button. onCreateView inflates the binding, gets a
 * fragment-scoped EmptyViewModel and an activity-scoped MainViewModel, and pads the root for the
 * system bars. onViewCreated then wires up the list, the listeners and an observer of
 * finishedLiveData. updateButton turns the two flags in buttonState into the button's enabled
 * state, its background and the hint's visibility. An auto-scroll task is posted on resume and
 * removed on stop, and navigateNext picks the next screen from MainViewModel's state.
 */
package com.utils.antivirustoolkit.ui.intro

import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.MainViewModel
import app.dispatch2.SwitchingLambda
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.scan.ScanType2
import app.sensors.ui.FunctionObserver
import app.ui.CheckedChangeListener
import app.ui.SwitchClickListener
import app.ui.binding.FragmentIntroBinding
import app.ui2.EmptyViewModel
import app.ui2.IntroAdapter
import app.ui2.IntroCallback
import app.ui2.IntroFragmentBase
import app.ui2.IntroTouchListener
import app.ui2.SlowSmoothScroller
import com.google.android.gms.common.api.internal.x
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class IntroFragment : IntroFragmentBase(), IntroCallback {

    lateinit var viewModel: EmptyViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentIntroBinding
    lateinit var adapter: IntroAdapter
    /**
     * Two flags; the button is enabled only when both are true.
     */
    var buttonState = Pair(false, false)
    val handler = Handler()
    val autoScrollTask = x(this)

    fun updateButton() {
        binding.actionButton.isEnabled = with(buttonState) { first && second }
        when {
            !buttonState.first && !buttonState.second -> {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_gray)
                binding.hintText.visibility = View.GONE
            }

            buttonState.first && !buttonState.second -> {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_gray)
                binding.hintText.visibility = View.GONE
            }

            !buttonState.first && buttonState.second -> {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_blue)
                binding.actionButton.alpha = 0.35f
                binding.hintText.visibility = View.VISIBLE
            }

            else -> {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_blue)
                binding.actionButton.alpha = 1f // 100%
                binding.hintText.visibility = View.GONE
            }
        }
    }

    fun navigateNext() {
        try {
            // An active MainViewModel sends the user to the activity's permission intro; otherwise
            // the nav graph action to the dashboard is used. Exceptions, such as navigating from a
            // destination that lacks this action, are printed rather than thrown.
            if(mainViewModel.isActive()) {
                (activity as MainActivity?)?.navigateToPermissionIntro()
            }else{
                findNavController().navigate(
                    R.id.action_introFragment_to_dashboardFragment
                )
           }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentIntroBinding>(
            inflater,
            R.layout.fragment_intro,
            container,
            false,
        )
        // Scoped to this fragment, while MainViewModel below is scoped to the activity and so
        // shared with it.
        viewModel = ViewModelProvider(this).get(
            EmptyViewModel::class.java,
        )
        val activity = requireActivity()
        mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]

        setLightStatusBar(activity)
        // Top and bottom padding equal the status bar and navigation bar heights so content clears
        // both bars.
        binding.root.setPadding(
            0, getStatusBarHeight(activity), 0, getNavigationBarHeight(activity)
        )
        // Needed for LiveData expressions in the layout to update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.overlay.visibility = View.GONE
        // A zero delay still runs the task from a later handler message, not inline.
        handler.postDelayed(autoScrollTask, 0)
    }

    override fun onStop() {
        super.onStop()
        // The overlay covers the screen while stopped and is hidden again on the next resume.
        binding.overlay.visibility = View.VISIBLE
        handler.removeCallbacks(autoScrollTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes links in linkText respond to taps.
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this, 4))
        // One item per ScanType2 constant, in declaration order.
        adapter = IntroAdapter(ScanType2.values().toList(), this)
        // horizontal two-row grid that scrolls with a custom smooth scroller
        val llm = object : GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView, state: RecyclerView.State, position: Int
            ) {
                // Every smooth scroll on this list goes through SlowSmoothScroller, aimed at the
                // requested position.
                startSmoothScroll(SlowSmoothScroller(requireContext()).apply {
                    targetPosition = position
                })
            }
        }
        binding.sectionList.addOnItemTouchListener(IntroTouchListener(this))
        binding.sectionList.layoutManager = llm
        binding.sectionList.adapter = adapter
        // Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed,
        // even if the fragment lives on.
        mainViewModel.finishedLiveData.observe(viewLifecycleOwner, FunctionObserver(20, SwitchingLambda(this, 5)))
        binding.actionButton.setOnClickListener(SwitchClickListener(this, 23))
    }
}
