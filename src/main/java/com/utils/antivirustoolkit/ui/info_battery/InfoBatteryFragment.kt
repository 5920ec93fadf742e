/*
 * Shows battery status: each publish call picks a level icon, scales a fill bar to the icon width,
 * shows percentage and temperature, and refills a four-row detail list. The battery manager is
 * built in onCreate with this fragment as its listener, registered in onResume and unregistered in
 * onPause. The items list is shared with the InfoAdapter made in onViewCreated, and publish
 * refills that list in place. onResume also rebuilds a switch list of energy sources from live
 * system settings, and onViewCreated moves a stored widget time stamp forward at most once per
 * day.
 */
package com.utils.antivirustoolkit.ui.info_battery

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.background.MainViewModel
import app.battery.BatteryInfo
import app.battery.BatteryListener
import app.battery.BatteryManager2
import app.battery2.BatteryViewModel
import app.battery2.ButtonWidthLayoutListener
import app.battery2.EnergySwitchAdapter
import app.battery2.HiltBatteryFragment
import antivirus.result.ui.ScanCoroutine
import app.battery2.InfoBatteryClickListener
import app.infodevice.InfoAdapter
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import prefs.AppUtils
import app.model.BatteryTimeType
import app.model.EnergySource
import app.scan.ScanType2

import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.ui.binding.RecommendationScreenBinding

import java.util.Calendar

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

class InfoBatteryFragment : HiltBatteryFragment(), BatteryListener {

    override fun publish(info: BatteryInfo) {
        val level = info.percentage

        // Level buckets choose the icon: 45 falls in 36..55 and shows img_battery_50, and anything
        // above 90 or below 0 reaches the else branch.
        binding.iconView.setImageResource(when {
            level in 0..10 -> R.drawable.img_battery_10
            level in 11..20 -> R.drawable.img_battery_20
            level in 21..35 -> R.drawable.img_battery_30
            level in 36..55 -> R.drawable.img_battery_50
            level in 56..70 -> R.drawable.img_battery_70
            level in 71..90 -> R.drawable.img_battery_90
            else -> R.drawable.img_battery_100
        })

        val buttonView = binding.iconView

        // Before layout the measured width can't be used, so the resize is handed to a layout
        // listener together with this info.
        if (!buttonView.isLaidOut || buttonView.isLayoutRequested){
            buttonView.addOnLayoutChangeListener(ButtonWidthLayoutListener(this, info))
        } else {
            val buttonWidth = buttonView.measuredWidth
            // The bar width is a fraction of the icon width that matches the icon bucket: a 300 px
            // icon at level 45 gives 300 * 0.5 = 150. Levels above 101 or below 0 use 0.98.
            val calculateWidth = when {
                level in 0..10 -> (buttonWidth * 0.10).roundToInt()
                level in 11..20 -> (buttonWidth * 0.20).roundToInt()
                level in 21..35 -> (buttonWidth * 0.30).roundToInt()
                level in 36..55 -> (buttonWidth * 0.5).roundToInt()
                level in 56..70 -> (buttonWidth * 0.7).roundToInt()
                level in 71..90 -> (buttonWidth * 0.9).roundToInt()
                level in 90..101 -> (buttonWidth * 1.0).roundToInt()
                else -> (buttonWidth * 0.98).roundToInt()
            }
            binding.imageView.layoutParams.width = calculateWidth
        }

        binding.titleView.text = "$level%"

        binding.descriptionView.text = "${info.temperature}℃"

        // The list is refilled in place, so the adapter from onViewCreated must already exist
        // here; notifyDataSetChanged then redraws every row.
        items.clear()
        items.add(Pair(getString(R.string.total_capacity), "${info.maxCapacityMAh} mAh"))
        items.add(Pair(getString(R.string.current_capacity), "${info.capacityMAh} mAh"))
        items.add(Pair(getString(R.string.health), info.health))
        items.add(Pair(getString(R.string.сurrent_consumption), "${info.currentMAh} mAh"))
        adapter.notifyDataSetChanged()
    }

    /**
     * BatteryListener requires this method; this screen ignores these reports.
     */
    override fun report(percentage: Int, isCharging: Boolean, mSeconds: Long?) {

    }

    lateinit var binding: RecommendationScreenBinding

    lateinit var viewModel: BatteryViewModel
    lateinit var mainViewModel: MainViewModel
    /**
     * Holds label and value rows; the same instance goes to InfoAdapter and is changed by publish.
     */
    val items = ArrayList<Pair<Any, Any?>>()
    lateinit var adapter: InfoAdapter
    lateinit var batteryManager: BatteryManager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        // This fragment is passed in as the BatteryListener, and listening starts in onResume.
        batteryManager = BatteryManager2(context, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_battery, container, false)

        viewModel = ViewModelProvider(this)[BatteryViewModel::class.java]

        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        // ScanCoroutine runs in the view model's scope, so its lifetime follows the view model and
        // not the view.
        viewModel.viewModelScope.launch { ScanCoroutine(viewModel, 2).invoke(this) }

        binding.issues = ScanType2.BATTERY_INFO

        binding.lifecycleOwner = this

        setLightStatusBar(requireActivity())
        // The status and navigation bar heights become top and bottom padding, which keeps the
        // content clear of the system bars.
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own InfoBatteryClickListener, told apart by the index 0 to 3.
        binding.closeButton.setOnClickListener(InfoBatteryClickListener(this, 0))
        binding.actionButton.setOnClickListener(InfoBatteryClickListener(this, 1))
        binding.confirmButton.setOnClickListener(InfoBatteryClickListener(this, 2))
        binding.innerBinding.button.setOnClickListener(InfoBatteryClickListener(this, 3))

        adapter = InfoAdapter(items)
        binding.secondaryList.adapter = adapter

        binding.recommendationView.setupSection(mainViewModel.level, ScanType2.BATTERY_INFO) { (activity as MainActivity).openSection(it, false) }

        if (context != null){
            // A stored value of -1 ends the method, so the day check below is skipped.
            if (AppUtils.getLongPrefOrDefault(context ?: return, "WIDGET_BATTERY_LAST") == -1L){
                return
            }
        }

        // Compares the day of year of the stored widget time with today
        val previousCalendar = Calendar.getInstance().apply {
            // Without a context the stamp is 0, which lies in an earlier year than now, so result
            // becomes 1.
            timeInMillis = if (context != null) AppUtils.getLongPrefOrDefault(context ?: return, "WIDGET_BATTERY_LAST") else 0L
        }
        val previousDay = previousCalendar.get(Calendar.DAY_OF_YEAR)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Difference of day-of-year values; a stamp from day 40 read on day 41 gives 1, which
        // triggers the block below. A stamp from an earlier year always counts as a new day.
        val result = if (Calendar.getInstance().get(Calendar.YEAR) > previousCalendar.get(Calendar.YEAR)) 1 else currentDay - previousDay

        // On a new day the stamp moves to now, so this block runs at most once per calendar day.
        if (result >=1){
            if (context != null){
                AppUtils.setLongPref(context ?: return, "WIDGET_BATTERY_LAST",
                    Calendar.getInstance().timeInMillis
                )
            }

            arrayOf(BatteryTimeType.BATTERY, BatteryTimeType.BATTERY_TIME).random()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here pairs with the callback removal and receiver unregistration in onPause.
        batteryManager.registerListener()

        // Each pair holds a source and a flag. Screen timeout counts when it is at most 30,000 ms,
        // NFC is false when there is no adapter, and Bluetooth is true whenever the BLUETOOTH
        // permission is not granted.
        val items = arrayListOf(
            Pair(EnergySource.GPS, (batteryManager.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)),
            Pair(EnergySource.NFC, NfcAdapter.getDefaultAdapter(batteryManager.context)?.isEnabled == true),
            Pair(EnergySource.SCREEN_TIMEOUT, Settings.System.getInt(batteryManager.context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT) <= 30_000),
            Pair(EnergySource.BLUETOOTH, if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) BluetoothAdapter.getDefaultAdapter()?.isEnabled == true else true),
            Pair(EnergySource.WIFI, (batteryManager.context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled)
        )

        // A new adapter is built on every resume, so the switches show the current settings.
        val adapter = EnergySwitchAdapter(items, this)
        binding.listView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Stops the manager's pending task and its receiver. A failure, such as unregistering a
        // receiver that is not registered, is only printed, so pausing still completes.
        try {
            batteryManager.handler.removeCallbacks(batteryManager.task)
            batteryManager.context.unregisterReceiver(batteryManager.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
