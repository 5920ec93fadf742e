/*
 * Builds a device-information list of label/value rows (brand, model, Android version, CPU,
 * resolution) from Build constants, SystemUtils.readCpuInfo and the display metrics, and hands it
 * to InfoAdapter. onCreateView must run first, since it inflates the binding and fetches both view
 * models that onViewCreated uses; it also starts DeviceInfoCollector.getDevicesInfo in that
 * model's scope. onViewCreated then wires the buttons and section panel, observes two LiveData
 * values of the activity-shared MainViewModel and refreshes the stored WIDGET_CPU_LAST timestamp.
 */
package com.utils.antivirustoolkit.ui.info_device

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.sensors.ui.FunctionObserver
import app.background.MainViewModel
import app.common.util.SystemUtils
import app.infodevice.BaseFragment
import app.infodevice.DeviceInfoCollector
import app.infodevice.InfoAdapter
import app.infodevice.InfoDeviceClickListener
import app.infodevice.MemoryInfoCallback
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.scan.ScanType2
import prefs.AppUtils
import app.ui.binding.ToolsBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class InfoDeviceFragment : BaseFragment() {
    private lateinit var binding: ToolsBaseBinding
    private lateinit var viewModel: DeviceInfoCollector
    /**
     * Cleared and refilled on each onViewCreated, so a recreated view does not repeat rows;
     * InfoAdapter receives this same list instance.
     */
    val infoItems = ArrayList<Pair<String, String>>()
    private lateinit var mainViewModel: MainViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_device, container, false)
        viewModel = ViewModelProvider(this)[DeviceInfoCollector::class.java]
        // Scoped to the activity rather than this fragment, so the level, hint and summary it
        // carries are shared with other screens of that activity.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        viewModel.viewModelScope.launch {
            viewModel.getDevicesInfo()
        }
        binding.state = ScanType2.DEVICE_INFO
        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        // Top padding equals the status-bar height and bottom padding the navigation-bar height,
        // so content is not drawn under the system bars.
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recommendationModel.button.setOnClickListener(InfoDeviceClickListener(this, 0))
        val buildInfo: MutableMap<String, String> = HashMap<String, String>()
        buildInfo.put("Version", Build.VERSION.RELEASE)
        buildInfo.put("Sdk", Build.VERSION.SDK_INT.toString())
        buildInfo.put("Code Name", Build.VERSION.CODENAME)
        buildInfo.put("Bootloader", Build.BOOTLOADER)
        buildInfo.put("Brand", Build.BRAND)
        buildInfo.put("Model", Build.MODEL)
        buildInfo.put("Manufacturer", Build.MANUFACTURER)
        buildInfo.put("Board", Build.BOARD)
        // Picks the runtime label from the java.vm.version property: a value such as "2.1.0" gives
        // ART, while "1.6.0" or a missing property (null == true is false) gives Dalvik.
        buildInfo.put(
            "VM",
            if (System.getProperty("java.vm.version")
                    ?.startsWith("2") == true
            ) "ART" else "Dalvik"
        )
        buildInfo.put(
            "Kernel", System.getProperty("os.version") ?: ""
        )
        buildInfo.put("Serial", Build.SERIAL)
        infoItems.clear()
        // Upper-cases only the first character, so "google" becomes "Google" and an already
        // capitalised brand is unchanged.
        infoItems.add(
            Pair(
                "Brand",
                buildInfo["Brand"]!!.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
        )
        infoItems.add(Pair("Model", buildInfo["Model"]!!))
        infoItems.add(Pair("Android version", buildInfo["Version"]!!))
        // The CPU row is optional: if readCpuInfo throws or has no "Hardware" entry (the !! then
        // throws), the exception is swallowed and the row is skipped. Only the first
        // space-separated word is kept, so "Qualcomm Technologies" shows as "Qualcomm".
        try {
            val cpuInfo = SystemUtils.readCpuInfo()
            infoItems.add(
                Pair(
                    "CPU", cpuInfo["Hardware"]!!.split(" ").first()
                )
            )
        } catch (_: Exception) {
        }
        val metrics = DisplayMetrics()
        // getMetrics fills the object passed in; a 1080 by 2400 screen yields the resolution
        // string "1080x2400".
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val itemsX: MutableMap<String, String> = HashMap<String, String>()
        itemsX.put("Display", Build.DISPLAY)
        itemsX.put("Density", metrics.density.toString())
        itemsX.put("Density Dpi", metrics.densityDpi.toString())
        itemsX.put("Scaled Density", metrics.scaledDensity.toString())
        itemsX.put("Width", metrics.widthPixels.toString())
        itemsX.put("Height", metrics.heightPixels.toString())
        itemsX.put("xDpi", metrics.xdpi.toString())
        itemsX.put("yDpi", metrics.ydpi.toString())
        itemsX.put("yDpi", metrics.ydpi.toString())
        val resolution = "${itemsX["Width"]}x${itemsX["Height"]}"
        infoItems.add(Pair("Resolution", resolution))
        val adapter = InfoAdapter(infoItems)
        binding.infoList.adapter = adapter
        // The callback casts the host activity to MainActivity, so the fragment must be hosted by
        // MainActivity or the cast throws when a section is opened.
        binding.recommendation.setupSection(mainViewModel.level, ScanType2.DEVICE_INFO) { (activity as MainActivity).openSection(it, false) }
        binding.copyButton.setOnClickListener(InfoDeviceClickListener(this, 1))
        binding.shareButton.setOnClickListener(InfoDeviceClickListener(this, 2))
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view registers fresh ones without stacking duplicates.
        mainViewModel.hintLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(5, MemoryInfoCallback(this, 0))
        )
        mainViewModel.summaryLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(5, MemoryInfoCallback(this, 1))
        )
        // Refresh the stored timestamp at most once per day, unless it is unset (-1)
        if (context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_CPU_LAST") } != -1L) {
            val cpuLast = context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_CPU_LAST") } ?: 0L
            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val ramDay = Calendar.getInstance().apply { timeInMillis = cpuLast }.get(Calendar.DAY_OF_YEAR)
            // Compares only day-of-year numbers: stored day 60 and current day 61 give 1, so the
            // preference is rewritten with the current time; the same day gives 0 and nothing is
            // written.
            val daysDiff = currentDay - ramDay
            if (daysDiff != 0) {
                context?.let { AppUtils.setLongPref(it, "WIDGET_CPU_LAST", Calendar.getInstance().timeInMillis) }
            }
        }
    }
}
