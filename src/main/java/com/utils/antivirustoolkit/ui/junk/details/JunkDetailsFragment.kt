/*
 * Shows the files of a single junk type, taken from the "type" argument. The top bar can open the
 * black/white list or go back. The action button hands removal to JunkDetailsViewModel, which gets
 * the shared MainViewModel. Two observers watch MainViewModel.progressLiveData for the life of the
 * view. The second one shows the more button only while this type has files and the view model is
 * not active.
 */
package com.utils.antivirustoolkit.ui.junk.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.dispatch.JunkFileAdapter
import app.files.JunkType
import app.junkdetails.BaseJunkDetailsFragment
import junk.JunkDetailsViewModel
import app.dispatch2.SwitchingLambda
import app.sensors.ui.FunctionObserver
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.ui.binding.FileRowBaseBinding
import com.utils.antivirustoolkit.R

class JunkDetailsFragment : BaseJunkDetailsFragment() {

    lateinit var binding: FileRowBaseBinding
    lateinit var detailsAdapter: JunkFileAdapter

    lateinit var detailsViewModel: JunkDetailsViewModel
    lateinit var mainViewModel: MainViewModel

    lateinit var junkType: JunkType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_junk_details, container, false
        )
        detailsViewModel = ViewModelProvider(this)[JunkDetailsViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        // If the bundle or the key is missing, the type falls back to "APK". A string that names
        // no JunkType constant makes valueOf throw IllegalArgumentException.
        junkType = JunkType.valueOf(arguments?.getString("type", "APK") ?: "APK")
        // The layout's item variable receives the type, so the bound views can read it.
        binding.item = junkType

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
        // The more button navigates only while this screen is the current destination, so a double
        // tap does not navigate twice.
        binding.moreButton.setOnClickListener {
            val navController = findNavController()
            when (navController.currentDestination?.id) {
                R.id.junkDetailsFragment -> {
                    navController.navigate(R.id.action_junk_details_to_black_white_list)
                }
            }
        }
        // Tapping the name text acts as a back button, going up one level in the navigation graph.
        binding.nameText.setOnClickListener {
            val navController = findNavController()
            when (navController.currentDestination?.id) {
                R.id.junkDetailsFragment -> {
                    navController.navigateUp()
                }
            }
        }

        binding.actionButton.setOnClickListener {
            // The shared activity-scoped view model is passed in, not a fragment-local one.
            detailsViewModel.removeJunkFiles(mainViewModel)
        }

        // Both observers are bound to viewLifecycleOwner, so each scan update reaches both of them
        // only while the view exists.
        mainViewModel.progressLiveData.observe(viewLifecycleOwner, FunctionObserver(6, SwitchingLambda(this, 6)::invoke))
        mainViewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            // For example, a map holding APK with one file, while not active, shows the button. A
            // null map, a missing key, an empty list, or an active view model hides it.
            binding.moreButton.visibility =
                if (
                    (it as HashMap<*, List<*>>?)?.get(junkType).isNullOrEmpty().not()
                    && mainViewModel.isActive().not()
                ) View.VISIBLE
                else View.GONE
        })
    }
}
