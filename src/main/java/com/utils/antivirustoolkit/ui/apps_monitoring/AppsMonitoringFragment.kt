/*
 * Shows a monitored list of installed apps with their usage data in a data-bound fragment.
 * onCreateView inflates the layout, takes a fragment-scoped AppsViewModel and an activity-scoped
 * MainViewModel, and pads the root for the system bars. onViewCreated creates the AppInfoHelper
 * once per view model. It then either starts a BackgroundTask on an IO coroutine when the helper's
 * cache is empty, or refreshes at once. Clicks and LiveData changes are routed back to this
 * fragment through small handler objects keyed by integer codes. updateUi moves the refresh onto
 * the main thread, and the companion functions map permission filters to permission strings and
 * sum storage sizes.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.background.BackgroundTask
import app.sensors.ui.FunctionObserver
import app.background.MainViewModel
import app.dispatch.DispatchRunnable
import app.appinfo.AppInfoHelper
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.monitoring.ui.AppsMonitorCallback
import app.monitoring.ui.ToolbarClickListener
import app.monitoring.ui.AppActionListener
import app.monitoring.ui.AppsAdapter
import app.monitoring.ui.AppsViewModel
import monitoring.SortAdapter
import app.usage.AppUsageData
import app.usage.AppListView
import app.ui.binding.AppsListBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.scan.ScanType2
import app.filter.AppPermission
import com.utils.antivirustoolkit.R

class AppsMonitoringFragment : SortAdapter(), AppActionListener, AppListView {

    lateinit var viewModel: AppsViewModel

    lateinit var mainViewModel: MainViewModel

    lateinit var binding: AppsListBaseBinding

    var adapter: AppsAdapter? = null

    val items: ArrayList<AppUsageData> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_apps_monitoring, container, false)
        // Scoping AppsViewModel to this fragment keeps its appManager and cache across view
        // recreation. Scoping MainViewModel to the activity shares one instance with the
        // activity's other fragments.
        viewModel = ViewModelProvider(this)[AppsViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.presenter = ScanType2.APP_MONITORING
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setLightStatusBar(requireActivity())
        // The top padding equals the status bar height and the bottom padding the navigation bar
        // height, so content is not drawn under either bar.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )
        setLightStatusBar(requireActivity())
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The demo mode label is made visible only here; otherwise it keeps whatever visibility
        // the layout gives it.
        if (mainViewModel.isActive()) {
            binding.toolbarInclude.demoMode.visibility = View.VISIBLE
        }
        // The helper is built only when the view model has none yet, so a recreated view reuses
        // the existing helper and its cache instead of starting over.
        if (!viewModel.isAppManagerSet) {
            viewModel.appManager = AppInfoHelper(context = requireContext(), this)
        }
        // An empty cache sends the loading to a coroutine on the IO dispatcher. A filled cache
        // means data is already there, so the list is refreshed directly.
        if (viewModel.appManager.cache.isEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                BackgroundTask(1, this@AppsMonitoringFragment).run()
            }
        } else {
            updateUi()
        }
        // Each listener gets this fragment and a distinct code, 0 to 3, that selects which action
        // runs.
        binding.closeButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.filterLayout.setOnClickListener(ToolbarClickListener(this, 1))
        binding.sortLayout.setOnClickListener(ToolbarClickListener(this, 2))
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed,
        // even if the fragment itself lives on.
        viewModel.sortOrder.observe(viewLifecycleOwner, FunctionObserver(
            1, AppsMonitorCallback(this, 1)))
        viewModel.appList.observe(
            viewLifecycleOwner,
            FunctionObserver(1, AppsMonitorCallback(this, 2))
        )
        binding.toolbarInclude.button.setOnClickListener(ToolbarClickListener(this, 3))
    }

    override fun updateUi() {
        // When the fragment is not attached, activity is null and nothing runs. Otherwise the
        // runnable runs on the UI thread, which makes updateUi safe to call from the IO coroutine.
        activity?.runOnUiThread(
            DispatchRunnable(this, 4)
        )
    }

    companion object {
        // Maps a permission filter to the permission (or access key) it checks for.
        fun getPermissionForFilter(filter: AppPermission): String {
            // The when is exhaustive over the enum, so a new AppPermission constant needs a branch
            // here. MEDIA_ACCESS and STORAGE_MANAGER return plain keys, not Manifest permission
            // names.
            return when (filter) {
                AppPermission.CAMERA -> Manifest.permission.CAMERA
                AppPermission.MICROPHONE -> Manifest.permission.RECORD_AUDIO
                AppPermission.GPS -> Manifest.permission.ACCESS_FINE_LOCATION
                AppPermission.BLUETOOTH -> Manifest.permission.BLUETOOTH
                AppPermission.MEDIA_ACCESS -> "MediaAccess"
                AppPermission.STORAGE_MANAGER -> "StorageManager"
                AppPermission.CALLS -> Manifest.permission.CALL_PHONE
                AppPermission.CONTACTS -> Manifest.permission.READ_CONTACTS
            }
        }

        fun getAppSize(app: AppUsageData): Long {
            // Missing storageStats count as 0. Data bytes already include all cache, external
            // cache too, so with data 100 and app 50 the result is 150.
            return (app.storageStats?.dataBytes ?: 0L) + (app.storageStats?.appBytes ?: 0L)
        }
    }
}
