/*
 * Shows RAM figures: StorageInfo supplies a map of formatted values keyed by MemoryMetric, which
 * fill five label/value rows, while the percentage sets the title text, its colour and a
 * two-segment progress bar. memoryManager is created in onCreateView and must exist before
 * onViewCreated and the background work read it. onViewCreated also starts an IO coroutine that
 * merges RAM and storage figures into MainViewModel.memoryInfo, then refreshes WIDGET_RAM_LAST at
 * most once per calendar day.
 */
package com.utils.antivirustoolkit.ui.info_memory

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.background.MainViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.memory.MemoryMetric
import app.model.BatteryTimeType
import app.scan.ScanType2
import prefs.AppUtils
import app.storage.StorageInfo
import app.storage2.MemoryViewModel
import app.storage2.ProgressSegment
import app.ui.SwitchClickListener
import app.ui.binding.MemoryInfoBinding
import com.utils.antivirustoolkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class InfoMemoryFragment : Fragment() {
    private lateinit var binding: MemoryInfoBinding
    lateinit var memoryManager: StorageInfo
    lateinit var mainViewModel: MainViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_memory, container, false)
        val viewModel = ViewModelProvider(this).get(MemoryViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        setLightStatusBar(requireActivity())

        binding.memoryInfo = ScanType2.DEVICE_MEMORY
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        val context = requireContext()
        memoryManager = StorageInfo(context, 9)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.button.setOnClickListener(SwitchClickListener(this, 22))

        // Every row reads one key of this single snapshot; a key absent from the map leaves that
        // row's text null.
        val memoryStats = memoryManager.getMemoryStats()
        binding.ramTitle.text = memoryStats[MemoryMetric.PERCENTAGE]
        binding.ramBreakdownItem.label.text = getString(R.string.memory_ram_free)
        binding.ramBreakdownItem.value.text = memoryStats[MemoryMetric.FREE]
        binding.storageSystemItem.label.text = getString(R.string.memory_ram_used)
        binding.storageSystemItem.value.text = memoryStats[MemoryMetric.USED]
        binding.storageMediaItem.label.text = getString(R.string.memory_ram_total)
        binding.storageMediaItem.value.text = memoryStats[MemoryMetric.TOTAL]
        binding.ramSecondaryItem.label.text = getString(R.string.memory_ram_low_memory)
        binding.ramSecondaryItem.value.text = memoryStats[MemoryMetric.LOW_MEMORY]
        binding.storageAppItem.label.text = getString(R.string.memory_ram_threshold)
        binding.storageAppItem.value.text = memoryStats[MemoryMetric.THRESHOLD]

        // Turns the percentage text into a 0..1 fraction: "63%" becomes 63 and then 0.63, and a
        // missing entry falls back to 50, giving 0.5. Text that is not a whole number once "%" is
        // removed makes toInt throw.
        val ramProgress =
            ((if (memoryStats[MemoryMetric.PERCENTAGE] != null) {
                memoryStats[MemoryMetric.PERCENTAGE].toString()
                    .replace("%", "").toInt()
            } else 50) / 100f)

        // The ranges are closed and tested in order, so a boundary goes to the lower band: 0.63
        // and 0.7 use colorMemoryImages, 0.85 and 0.9 use colorMemoryRam, and 0.95 uses
        // colorMemoryApps.
        val color1 = if (ramProgress in 0.0f..0.7f) {
            requireContext().getColor(R.color.colorMemoryImages)
        } else if (ramProgress in 0.7f..0.9f) {
            requireContext().getColor(R.color.colorMemoryRam)
        } else {
            requireContext().getColor(R.color.colorMemoryApps)
        }
        binding.ramTitle.setTextColor(color1)

        val color2 = Color.parseColor("#F4F6FA")
        // The two fractions always add up to 1: with 0.63 used, the coloured segment takes 0.63
        // and the light grey remainder 0.37.
        val segments = listOf(
            ProgressSegment(color1, color1, ramProgress),
            ProgressSegment(color2, color2, 1 - ramProgress)
        )
        binding.ramProgressBar.setContexts(segments)

        // The scope is created here and not tied to the fragment's lifecycle, so the job is not
        // cancelled with the view; because it runs on an IO thread, calculateBatteryUsage uses
        // postValue, which accepts values from a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            calculateBatteryUsage(arrayOf(BatteryTimeType.RAM, BatteryTimeType.STORAGE))
        }

        // Refresh the stored timestamp at most once per day, unless it is unset (-1)
        if (context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_RAM_LAST") } != -1L) {
            val ramLast = context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_RAM_LAST") } ?: 0L
            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val ramCalendar = Calendar.getInstance().apply { timeInMillis = ramLast }
            val ramDay = ramCalendar.get(Calendar.DAY_OF_YEAR)
            val daysDiff = currentDay - ramDay
            // The year check covers what day numbers miss: 1 March last year against 1 March now
            // gives daysDiff 0 but yearsDiff 1, and 31 December against 1 January gives daysDiff
            // -364 but yearsDiff 1; either way the timestamp is rewritten.
            val yearsDiff = Calendar.getInstance().get(Calendar.YEAR) - ramCalendar.get(Calendar.YEAR)
            if (daysDiff >= 1 || yearsDiff >= 1) {
                context?.let { AppUtils.setLongPref(it, "WIDGET_RAM_LAST", Calendar.getInstance().timeInMillis) }
                // The picked type is not used further
                val widgetType = arrayOf(BatteryTimeType.RAM, BatteryTimeType.STORAGE).random()
            }
        }
    }

    /**
     * Reads the usage figures of the given kinds (RAM from ActivityManager, STORAGE from the
     * storage volumes) and posts them together to mainViewModel.memoryInfo.
     */
    private fun calculateBatteryUsage(types: Array<BatteryTimeType>) {
        // Both result maps are merged into one; if a key appeared in both, the later type in the
        // array (STORAGE in the call above) would win.
        val usage = HashMap<Any, String>()
        for (type in types) {
            when (type) {
                BatteryTimeType.RAM -> usage.putAll(memoryManager.getMemoryStats())
                BatteryTimeType.STORAGE -> usage.putAll(memoryManager.getStorageStats())
                else -> {}
            }
        }
        mainViewModel.memoryInfo.postValue(usage)
    }

    companion object {
        /**
         * Shows the memory figures (BackgroundTask kind 2) in a dialog, one "metric: value" line
         * each.
         */
        @JvmStatic
        fun showCustomDialog(fragment: InfoMemoryFragment, memMap: Map<*, *>?) {
            // A null map makes the message null, so the dialog shows only the OK button, which
            // dismisses it since its listener is null.
            AlertDialog.Builder(fragment.requireContext(), R.style.CustomAlertDialog)
                .setMessage(memMap?.entries?.joinToString("\n") { "${it.key}: ${it.value}" })
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        @JvmStatic
        fun parseMemoryValue(value: String) {
            // Strips the GB, ГБ, MB and МБ unit text and parses the rest, so "3.5 GB" gives 3.5; a
            // value that still fails to parse is caught and its stack trace printed.
            try {
                value.replace("GB", "").replace("ГБ", "").replace("MB", "").replace("МБ", "").trim()
                    .toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
