package com.utils.antivirustoolkit.ui.junk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.fragment.BaseFragment
import app.fragment.FragmentViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.ui.binding.ListBinding
import com.utils.antivirustoolkit.R

class JunkFragment : BaseFragment() {

    lateinit var binding: ListBinding
    lateinit var junkViewModel: FragmentViewModel
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_junk, container, false
        )
        // junkViewModel is per fragment; mainViewModel is the activity-wide shared instance.
        junkViewModel = ViewModelProvider(this)[FragmentViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        binding.root.setPadding(
            0, getStatusBarHeight(requireActivity()),
            0, getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is only ever made visible here and is never hidden again.
        if (mainViewModel.isActive()) {
            binding.titleText.visibility = View.VISIBLE
        }

        binding.actionButton.setOnClickListener {
            val navController = findNavController()
            // The destination check keeps fast repeated taps from navigating twice.
            when (navController.currentDestination?.id) {
                R.id.junkFragment -> {
                    navController.navigate(R.id.action_junk_to_black_white_list)
                }
            }
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed. Any update
        // arriving while the main model is inactive closes the whole activity.
        mainViewModel.progressLiveData.observe(viewLifecycleOwner, Observer { progressInfo ->
            binding.progressInfo = progressInfo
            if (!mainViewModel.isActive()) {
                requireActivity().finish()
            }
        })
    }
}
