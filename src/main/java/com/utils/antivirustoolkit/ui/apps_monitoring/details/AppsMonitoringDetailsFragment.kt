/*
 * Shows the details screen for one installed app whose package name arrives in the "package"
 * argument. onCreateView inflates the layout and looks for that package among installed apps that
 * are not system apps. For a match it gathers the label, icon, permissions, storage and network
 * stats into an AppUsageData, stores it in the AppInfoHelper cache and takes cache[0] as appData.
 * onViewCreated relies on that order: if appData was never set it pops the back stack; otherwise
 * it fills three usage cards, adds one chip per granted permission and wires four action buttons.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring.details

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.common.util.SystemUtils.formatDuration
import app.common.util.SystemUtils.formatFileSize
import app.appinfo.AppInfoHelper
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.monitoring.actions.AppActionClickListener
import app.monitoring.actions.AppsMonitoringViewModel
import app.ui.binding.BaseAppDetailsBinding
import app.usage.AppListView
import app.usage.AppUsageData
import app.usage.UsageInterval
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.utils.antivirustoolkit.R

/**
 * Implements AppListView so that AppInfoHelper can be built with this fragment as its second
 * argument.
 */
class AppsMonitoringDetailsFragment : Fragment(), AppListView {
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: BaseAppDetailsBinding
    lateinit var appManager: AppInfoHelper
    lateinit var packageName: String
    /**
     * Set only when a matching app ends up in the cache; onViewCreated checks whether it was
     * initialised before reading it.
     */
    lateinit var appData: AppUsageData

    override fun onRefresh() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_apps_monitoring_details,
            container,
            false
        )
        val viewModel = ViewModelProvider(this)[AppsMonitoringViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))
        setLightStatusBar(requireActivity())
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))
        // A missing argument yields an empty string; if no installed app passes the filter below,
        // appData stays unset and the screen closes.
        packageName = arguments?.getString("package") ?: ""
        val context = requireContext()
        appManager = AppInfoHelper(context, this)
        // Cleared first so that cache[0], read below, is the entry added during this call and not
        // one left from an earlier view.
        appManager.cache.clear()
        val packageInfoList = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // Only the requested package, and only if it is neither a system app nor an updated system app
        val sortedPackageInfoList = packageInfoList.filter { it.packageName == packageName && (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && (it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 }
        // Installed package names are unique, so this loop runs zero times or once.
        for (packageInfo in sortedPackageInfoList) {
            val appName = packageInfo.loadLabel(context.packageManager).toString()
            val appIcon = (appManager.target as Context).packageManager.getApplicationIcon(packageInfo.packageName)
            val permissionsMap = appManager.getRequestedPermissions(packageInfo.packageName)
            // "StorageManager" and "MediaAccess" are extra keys stored in the same map as the real
            // permission names. They therefore become chips and count towards the permission
            // totals like any other entry.
            permissionsMap["StorageManager"] = appManager.isExternalStorageAllowed(packageInfo)
            // True if any one of the six permissions maps to true. For example, if only
            // READ_EXTERNAL_STORAGE is granted, MediaAccess is true.
            val mediaPermissionsGranted = listOf(
                "android.permission.MEDIA_CONTENT_CONTROL",
                "android.permission.MANAGE_MEDIA",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ).any { permissionsMap[it] == true }
            permissionsMap["MediaAccess"] = mediaPermissionsGranted
            val storageStats = appManager.queryStorageStats(packageInfo.packageName)
            // Stats are queried whenever the INTERNET key is present, whether its value is true or
            // false. Without the key the map is empty, so every network value later shows
            // formatFileSize(0).
            val networkUsageMap =
                if (permissionsMap.containsKey("android.permission.INTERNET")) appManager.queryNetworkStats(
                    packageInfo
                ) else linkedMapOf()

            val appData = AppUsageData(
                packageInfo,
                appName,
                appIcon,
                packageInfo.packageName,
                permissionsMap,
                networkUsage = networkUsageMap,
                storageStats = storageStats
            )

            appManager.cache.add(appData)
        }
        // Runs only after the loop has filled the cache.
        appManager.loadUsageStats()
        // cache[0] throws when the cache is empty. The exception is caught and only printed, so
        // appData stays uninitialised and onViewCreated handles that case.
        try {
            appData = appManager.cache[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no matching app there is nothing to show, so the screen leaves by popping the back
        // stack.
        if (!::appData.isInitialized) {
            findNavController().popBackStack()
        } else {
            val app = appData
            binding.appIcon.setImageDrawable(app.appIcon)
            binding.appIconSecondary.setImageDrawable(app.appIcon)
            binding.appName.text = app.appName
            binding.timeUsageCard.title.text = getString(R.string.time_usage)
            binding.timeUsageCard.firstLabel.text = getString(R.string._1_day_stat)
            // When mainViewModel.isActive() is true, every value on all three cards shows the
            // literal "Demo" instead of real data. Otherwise each interval shows its formatted
            // foreground time, or an empty string when that interval has no entry.
            if (mainViewModel.isActive()) binding.timeUsageCard.firstValue.text = "Demo" else binding.timeUsageCard.firstValue.text =
                app.timeUsage[UsageInterval.DAY]?.let { formatDuration(it.totalTimeInForeground) }
                    ?: ""
            binding.timeUsageCard.secondLabel.text = getString(R.string._1_week_stat)
            if (mainViewModel.isActive()) binding.timeUsageCard.secondValue.text = "Demo" else binding.timeUsageCard.secondValue.text =
                app.timeUsage[UsageInterval.WEEK]?.let { formatDuration(it.totalTimeInForeground) }
                    ?: ""
            binding.timeUsageCard.thirdLabel.text = getString(R.string._1_month_stat)
            if (mainViewModel.isActive()) binding.timeUsageCard.thirdValue.text = "Demo" else binding.timeUsageCard.thirdValue.text =
                app.timeUsage[UsageInterval.MONTH]?.let { formatDuration(it.totalTimeInForeground) }
                    ?: ""
            binding.networkUsageCard.title.text = getString(R.string.network_usage)
            binding.networkUsageCard.firstLabel.text = getString(R.string._1_day_stat)
            // Only received bytes are counted, mobile plus Wi-Fi. For example, 1000 mobile bytes
            // and 500 Wi-Fi bytes give formatFileSize(1500). A missing interval falls back to 0L,
            // so it shows a formatted zero rather than an empty string.
            if (mainViewModel.isActive()) binding.networkUsageCard.firstValue.text = "Demo" else binding.networkUsageCard.firstValue.text =
                formatFileSize(
                    app.networkUsage[UsageInterval.DAY]?.let {
                        it.bytesReceivedMobile + it.bytesReceivedWifi
                    } ?: 0L
                )
            binding.networkUsageCard.secondLabel.text = getString(R.string._1_week_stat)
            if (mainViewModel.isActive()) binding.networkUsageCard.secondValue.text = "Demo" else binding.networkUsageCard.secondValue.text =
                formatFileSize(
                    app.networkUsage[UsageInterval.WEEK]?.let {
                        it.bytesReceivedMobile + it.bytesReceivedWifi
                    } ?: 0L
                )
            binding.networkUsageCard.thirdLabel.text = getString(R.string._1_month_stat)
            if (mainViewModel.isActive()) binding.networkUsageCard.thirdValue.text = "Demo" else binding.networkUsageCard.thirdValue.text =
                formatFileSize(
                    app.networkUsage[UsageInterval.MONTH]?.let {
                        it.bytesReceivedMobile + it.bytesReceivedWifi
                    } ?: 0L
                )
            binding.storageUsageCard.title.text = getString(R.string.storage_usage)
            binding.storageUsageCard.firstLabel.text = "App Size"
            // storageStats can be null, in which case all three storage values show an empty
            // string.
            if (mainViewModel.isActive()) binding.storageUsageCard.firstValue.text = "Demo" else binding.storageUsageCard.firstValue.text =
                app.storageStats?.let { formatFileSize(it.appBytes) } ?: ""
            binding.storageUsageCard.secondLabel.text = "User data"
            if (mainViewModel.isActive()) binding.storageUsageCard.secondValue.text = "Demo" else binding.storageUsageCard.secondValue.text =
                app.storageStats?.let { formatFileSize(it.dataBytes) } ?: ""
            binding.storageUsageCard.thirdLabel.text = "Cache"
            if (mainViewModel.isActive()) binding.storageUsageCard.thirdValue.text = "Demo" else binding.storageUsageCard.thirdValue.text =
                app.storageStats?.let { formatFileSize(it.cacheBytes) } ?: ""
            // Only entries whose value is true get a chip. False entries still count in the total
            // shown by permissionsCount.
            val activePermissionsMap = app.appPermissionsMap.filter { it.value }
            for (entry in activePermissionsMap) {
                val chip = Chip(context)
                chip.setChipDrawable(ChipDrawable.createFromAttributes(requireContext(), null, 0, R.style.ChipCustomStyle))
                chip.isChipIconVisible = false
                chip.isCloseIconVisible = false
                chip.textSize = 10f
                chip.minHeight = 20
                chip.minWidth = 50

                // The tag keeps the full key while the visible text is shortened, so the two can
                // differ.
                chip.tag = entry.key
                // The text is everything after the last dot, so "android.permission.INTERNET"
                // shows "INTERNET" and "StorageManager" stays whole.
                chip.text = entry.key.split(".").last()
                // The background and text colours are fixed here, after the style is applied, so
                // they take precedence over whatever ChipCustomStyle sets.
                chip.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#E5E9FC"))
                chip.setTextColor(ColorStateList.valueOf(Color.parseColor("#285FF6")))
                chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_semibold)
                // Chips only display permissions; turning off clicking and checking keeps them
                // from reacting to touches.
                chip.isClickable = false
                chip.isCheckable = false
                binding.permissionsContainer.addView(chip)
            }
            // Counts true entries against all entries. For example, 10 keys with 4 of them true
            // give "Permissions 4/10", and both extra keys are included in the 10.
            binding.permissionsCount.text =
                "Permissions ${app.appPermissionsMap.count { it.value }}/${app.appPermissionsMap.size}"
            // Each button gets its own listener, built from this fragment and a fixed index from 0
            // to 3. The listener receives that index to tell the buttons apart.
            binding.firstActionButton.setOnClickListener(AppActionClickListener(this, 0))
            binding.secondActionButton.setOnClickListener(AppActionClickListener(this, 1))
            binding.thirdActionButton.setOnClickListener(AppActionClickListener(this, 2))
            binding.fourthActionButton.setOnClickListener(AppActionClickListener(this, 3))
        }
    }
}
