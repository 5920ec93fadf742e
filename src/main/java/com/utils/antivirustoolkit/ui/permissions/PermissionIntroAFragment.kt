/*
 * Tracks whether storage, usage-stats and vendor auto-start access are granted, and moves on to
 * the dashboard once they all are. Each onResume rebuilds the permission list from MainActivity's
 * checks and AppInfoHelper. It then refreshes the adapter that holds that same list and publishes
 * the missing state to the activity-scoped MainViewModel. onCreateView must run first because
 * binding and mainViewModel are set there. The host must be MainActivity, or the casts throw
 * ClassCastException.
 */
package com.utils.antivirustoolkit.ui.permissions

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.appinfo.AppInfoHelper
import app.background.MainViewModel
import app.log.setLightStatusBar
import app.log.getNavigationBarHeight
import app.permissions.PermissionIntroAAdapter
import app.permissions.PermissionIntroCallback
import app.ui.SwitchClickListener
import app.ui.binding.RecyclerBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.model.PermissionType

class PermissionIntroAFragment : Fragment(),
    PermissionIntroCallback {

    private lateinit var binding: RecyclerBinding

    private lateinit var mainViewModel: MainViewModel

    private var adapter: PermissionIntroAAdapter? = null

    /**
     * The adapter built in onViewCreated holds this same instance, so onResume clears and refills
     * it in place instead of replacing it. Each pair is a permission type and whether it is
     * granted.
     */
    private val permissions = ArrayList<Pair<PermissionType, Boolean>>()
    /**
     * Only ever set to true in this class; a later resume with auto-start disallowed does not
     * clear it.
     */
    var autoStartGranted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permission_intro_a,
            container,
            false
        )
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        setLightStatusBar(requireActivity())
        binding.root.setPadding(0, 0, 0, getNavigationBarHeight(requireActivity()))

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
        // The auto-start entry is added only when auto-start is missing, so its flag is always
        // false. For example, storage and usage granted but auto-start not allowed gives three
        // entries with the last one false, so active is false.
        if (!autoStart) {
            permissions.add(
                Pair(
                    first = PermissionType.AUTOSTART,
                    second = autoStart
                )
            )
        } else autoStartGranted = true
        adapter?.notifyDataSetChanged()

        val active = permissions.all { it.second }

        // activeState gets the inverse of active, so it is true while any listed entry is still
        // missing.
        mainViewModel.activeState.setValue(!active)
        if (active && autoStartGranted) {
            findNavController().navigate(R.id.dashboardFragment)
            Toast.makeText(
                requireActivity(),
                "Full protection is enabled.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(SwitchClickListener(this, 29))
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()

        adapter = PermissionIntroAAdapter(permissions, this)
        binding.permissionList.adapter = adapter
    }
}
