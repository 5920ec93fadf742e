/*
 * Lists the junk found by the shared scan, grouped by junk type. Each value pushed to
 * MainViewModel.progressLiveData replaces the list's adapter. Tapping a type row calls invoke,
 * which opens the details screen with the type's enum name under "type". JunkDetailsFragment reads
 * that argument back. The title shows only while mainViewModel.isActive() is true.
 */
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
import app.dispatch.JunkDirAdapter
import app.files.JunkType
import app.fragment.JunkActionHandler
import app.model.FileItem
import app.fragment.BaseFragment
import app.fragment.FragmentViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.ui.SwitchClickListener
import app.ui.binding.ListBinding
import com.utils.antivirustoolkit.R

class JunkFragment : BaseFragment(), JunkActionHandler {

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
        // FragmentViewModel is scoped to this fragment; MainViewModel is shared with the activity
        // and holds the scan progress.
        junkViewModel = ViewModelProvider(this)[FragmentViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        // Top padding matches the status bar and bottom padding the navigation bar, so the list
        // stays clear of both.
        binding.root.setPadding(
            0, getStatusBarHeight(requireActivity()),
            0, getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view model is not active, the title keeps the visibility set in the layout.
        if (mainViewModel.isActive()) {
            binding.titleText.visibility = View.VISIBLE
        }

        // "Clear all": cleans every junk file found and goes on to the cleaning progress.
        binding.actionButton.setOnClickListener(SwitchClickListener(this, 26))

        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each scan
        // result lists the junk types with their sizes.
        mainViewModel.progressLiveData.observe(viewLifecycleOwner, Observer { progressInfo ->
            @Suppress("UNCHECKED_CAST")
            val junk = progressInfo as HashMap<JunkType, List<FileItem>>? ?: return@Observer
            // A null value returns early, so the last list stays on screen. Otherwise a new
            // adapter is built from the map and the current isActive value, with this fragment
            // handling row taps.
            binding.recyclerView.adapter = JunkDirAdapter(junk, mainViewModel.isActive(), null, this)
        })
    }

    /** A junk type row opens its files. */
    override fun invoke(type: JunkType) {
        val navController = findNavController()
        // The destination check keeps repeated taps, or a tap during a transition, from pushing
        // the details screen twice.
        if (navController.currentDestination?.id == R.id.junkFragment) {
            // The argument is JunkType.name, which JunkDetailsFragment turns back into the enum
            // with valueOf.
            navController.navigate(R.id.junkDetailsFragment, Bundle().apply { putString("type", type.name) })
        }
    }
}
