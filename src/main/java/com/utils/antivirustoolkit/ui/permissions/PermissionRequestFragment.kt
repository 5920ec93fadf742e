/*
 * Lists the permission entries still missing, with a count in the title, and closes itself once
 * all are granted. Each onResume rebuilds the list from MainActivity's storage and usage-stats
 * checks. An auto-start entry is added only when AppInfoHelper reports auto-start as not allowed.
 * onResume then updates the title, publishes the missing state to the activity-scoped
 * MainViewModel and refreshes the adapter that shares the list. The host must be MainActivity for
 * the casts to succeed.
 */
package com.utils.antivirustoolkit.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.appinfo.AppInfoHelper
import app.background.MainViewModel
import app.log.clearLightStatusBar
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.permissions.ActionClickListener
import app.permissions.PermissionRequestAdapter
import app.permissions.PermissionRequestCallback
import app.ui.binding.ListHeaderBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.model.PermissionType

class PermissionRequestFragment : Fragment(),
    PermissionRequestCallback {

    private lateinit var binding: ListHeaderBinding
    private lateinit var mainViewModel: MainViewModel

    private var adapter: PermissionRequestAdapter? = null

    private val permissions = ArrayList<Pair<PermissionType, Boolean>>()
    /**
     * Only ever set to true here; a later resume with auto-start disallowed does not clear it.
     */
    var autoStartGranted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permission_request,
            container,
            false
        )
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        clearLightStatusBar(requireActivity())
        // Pads the top by the status bar height and the bottom by the navigation bar height; the
        // intro screens pad only the bottom.
        binding.root.setPadding(
            0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        permissions.clear()
        permissions.add(
            Pair(
                first = PermissionType.STORAGE,
                second = (activity as MainActivity).hasStoragePermission()
            )
        )
        permissions.add(
            Pair(
                first = PermissionType.USAGE,
                second = (activity as MainActivity).hasUsageStatsPermission()
            )
        )
        val helper = AppInfoHelper(requireContext())
        val autoStart = helper.isVendorAutoStartAllowed()
        if (!autoStart) {
            permissions.add(
                Pair(
                    first = PermissionType.AUTOSTART,
                    second = autoStart
                )
            )
        } else autoStartGranted = true

        // The title counts unmet entries: storage granted, usage missing and auto-start not
        // allowed gives "2".
        binding.titleText.text = getString(R.string.permission_title, permissions.filter { !it.second }.size.toString())

        val active = permissions.all { it.second }

        mainViewModel.activeState.setValue(!active)
        // Leaves this screen once everything is granted. The adapter refresh below still runs
        // after popBackStack.
        if (active && autoStartGranted) {
            findNavController().popBackStack()
        }

        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(ActionClickListener(this, 0))

        // The adapter receives the same list instance that onResume clears and refills.
        adapter = PermissionRequestAdapter(permissions, this)
        binding.permissionList.adapter = adapter
    }
}
