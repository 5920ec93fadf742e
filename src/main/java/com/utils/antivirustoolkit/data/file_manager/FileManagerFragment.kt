/*
 * Builds the file manager home screen. onCreateView inflates the layout, gets a fragment-scoped
 * SharedStateViewModel and an activity-scoped MainViewModel, and pads the root to clear the system
 * bars. onViewCreated then wires the toolbar button, a grid layout for the section list and an
 * observer on the shared warning LiveData. Both view models are lateinit and assigned in
 * onCreateView, so they must exist before onViewCreated reads mainViewModel.
 */
package com.utils.antivirustoolkit.data.file_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.background.MainViewModel
import app.base.FileManagerHost
import app.base.HiltBaseFragment
import app.base.SharedStateViewModel
import app.dispatch2.SwitchingLambda
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.scan.ScanType2
import app.sensors.ui.FunctionObserver
import app.ui.SwitchClickListener
import app.ui.binding.SectionListBaseBinding
import com.utils.antivirustoolkit.R

class FileManagerFragment : HiltBaseFragment(), FileManagerHost {

    lateinit var binding: SectionListBaseBinding
    lateinit var viewModel: SharedStateViewModel
    lateinit var mainViewModel: MainViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager, container, false)
        viewModel = ViewModelProvider(this)[SharedStateViewModel::class.java]
        // Scoping to the activity gives this fragment the same MainViewModel instance as the
        // activity's other fragments, so subscribed and warningLiveData are shared.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.presenter = ScanType2.FILE_MANGER
        binding.lifecycleOwner = this

        setLightStatusBar(requireActivity())
        // The top inset keeps content below the status bar and the bottom inset above the
        // navigation bar; left and right stay zero.
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // demoMode is only ever made visible here, never hidden, so when not subscribed its
        // visibility is whatever the layout sets.
        if (mainViewModel.subscribed) binding.toolbarInclude.demoMode.visibility = View.VISIBLE
        binding.toolbarInclude.button.setOnClickListener(SwitchClickListener(this, 28))
        // A span count of 3 lays section items out three per row.
        binding.sectionRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        // Using viewLifecycleOwner removes this observer when the view is destroyed, even though
        // MainViewModel outlives it.
        mainViewModel.warningLiveData.observe(viewLifecycleOwner, FunctionObserver(24, SwitchingLambda(this, 9)::invoke))
    }

}
