/*
 * Shows a Wi-Fi info screen with a list of connection details, a bar list of daily total traffic,
 * and separate Wi-Fi and mobile charts built from ten days of device traffic statistics.
 * onViewCreated fills the NetworkTrafficHolder day maps, sums the Wi-Fi values into trafficGb,
 * builds the chart series and creates the InfoAdapter before it first calls refreshInfo.
 * refreshInfo rebuilds infoItems in place and notifies the adapter. It runs again on resume,
 * through a main-thread handler whose pending posts are dropped on pause, and whenever scan
 * results arrive with at least one entry. In demo mode, fixed sample bars are added and the start
 * button is hidden.
 */
package com.utils.antivirustoolkit.ui.info_wifi

import android.Manifest
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.binding.SpeedTestBinding
import com.bumptech.glide.getWifiSsid
import com.bumptech.glide.isNetworkConnected
import app.wifi.NetworkTrafficHolder
import com.utils.antivirustoolkit.R
import app.dialogs.PermissionDialog
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.infodevice.InfoAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import app.background.MainViewModel
import app.model.BatteryTimeType
import app.model.PermissionType
import app.scan.ScanType2
import prefs.AppUtils
import app.wifi.BaseWifiFragment
import app.wifi.SpeedBarAdapter
import app.wifi.SpeedUpdateCallback
import app.sensors.ui.FunctionObserver
import app.wifi.WifiClickListener
import app.wifi.WifiInfoViewModel

class InfoWifiFragment : BaseWifiFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: SpeedTestBinding

    lateinit var viewModel: WifiInfoViewModel
    private lateinit var mainViewModel: MainViewModel

    private var endTime: Long = 0
    private var startTime: Long = 0
    /**
     * Total Wi-Fi traffic in GB over the loaded days, set before the first refreshInfo;
     * refreshInfo shows it with two decimals, so 3.456 becomes "3.46GB".
     */
    private var trafficGb: Float = 0f

    /**
     * Created in onViewCreated; first serves as the Context, second maps day-start millis to
     * mobile GB and third maps them to Wi-Fi GB.
     */
    private lateinit var networkManager: NetworkTrafficHolder

    /**
     * Bound to the main looper so posted refreshes touch views on the UI thread; onPause clears
     * every pending post.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Label and value rows shared with the adapter; refreshInfo clears and refills this same list
     * so the adapter sees the new rows.
     */
    val infoItems = ArrayList<Pair<String, String>>()

    /**
     * refreshInfo calls notifyDataSetChanged on it, so refreshInfo may only run after
     * onViewCreated has assigned it.
     */
    private lateinit var adapter: InfoAdapter

    private var lastUpdateTime: Long = 0
    private var lastSampleTime: Long = 0

    /**
     * When connected, adds name, IP, status, signal, traffic, frequency, RSSI, BSSID, network id
     * and, on newer APIs, TX link speed; otherwise adds only a Disconnected status row.
     */
    private fun refreshInfo() {
        val status = requireContext().isNetworkConnected()
        infoItems.clear()
        if (status) {
            val name = getWifiSsid(requireContext())
            infoItems.add(Pair("WAN name", name))

            val connectivityManager =
                (networkManager.first as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The IP row takes the host of the first link address of the active network and falls
            // back to an empty string when it is null.
            val networkInfo = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)!!

            //IP-адрес сетевого интерфейса
            val ip = networkInfo.linkAddresses[0]?.address?.hostAddress
            infoItems.add(Pair("IP", ip ?: ""))

            val wifi = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifi.connectionInfo

            // calculateSignalLevel with five levels returns 0 to 4, so adding one gives 1 to 5.
            val percentage = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5) + 1

            //состояние соединения
            val statusNet = if (requireContext().isNetworkConnected()) {
                "Connected"
            } else {
                "Disconnected"
            }
            //качество сети
            val quality = when (percentage) {
                // Levels 0 and 1 both show 0%; for example, a raw level of 3 becomes 4 and shows
                // 75%.
                0 -> "0%"
                1 -> "0%"
                2 -> "30%"
                3 -> "50%"
                4 -> "75%"
                5 -> "100%"
                else -> {
                    "0%"
                }
            }

            // The status is read again here instead of reusing the earlier check, so it reflects
            // the state at the moment the row is built.
            infoItems.add(Pair("Status", statusNet))
            infoItems.add(Pair("Signal", quality))
            infoItems.add(Pair("Traffic", "%.2f".format(trafficGb) + "GB"))
            // Frequency is shown as the raw MHz number and RSSI as the raw dBm value, with no unit
            // suffix.
            infoItems.add(Pair("Frequency", wifiInfo.frequency.toString()))
            infoItems.add(Pair("RSSI", wifiInfo.rssi.toString()))
            infoItems.add(Pair("BSSID", wifiInfo.bssid.toString()))
            infoItems.add(Pair("Network id", wifiInfo.networkId.toString()))

            //только api 30+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // maxSupportedTxLinkSpeedMbps exists only from API 30, which is why the version
                // guard is needed.
                infoItems.add(Pair("TX link speed", wifiInfo.maxSupportedTxLinkSpeedMbps.toString()))
            }
        } else {
            //состояние соединения
            infoItems.add(Pair("Status", "Disconnected"))
        }

        // The whole list is notified because the row count differs between the connected and
        // disconnected branches.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_wifi, container, false)

        // The Wi-Fi view model is scoped to this fragment, while MainViewModel is scoped to the
        // activity and shared with it.
        viewModel = ViewModelProvider(this)[WifiInfoViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        // Runs in viewModelScope, so loading is cancelled only when the view model is cleared, not
        // when the view goes away.
        viewModel.viewModelScope.launch {
            viewModel.loadInfo()
        }

        binding.uiState = ScanType2.WIFI_INFO
        // Lets binding expressions observe LiveData from the view model.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setLightStatusBar(requireActivity())
        // Pads the root by the status and navigation bar heights so content stays clear of the
        // system bars.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dropping pending posts keeps a queued refresh from running while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the refresh to the next main-loop pass instead of running it inside
        // onResume.
        handler.post { refreshInfo() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Demo mode only shows a label here; later steps add sample data and hide the start
        // button.
        if (mainViewModel.isActive()) {
            binding.toolbar.demoMode.visibility = View.VISIBLE
        }

        binding.toolbar.button.setOnClickListener {
            requireActivity().onBackPressedDispatcher?.onBackPressed()
        }

        val currentContext = requireContext()
        // Must be created before the traffic loop and before any refreshInfo call, since both read
        // it.
        networkManager = NetworkTrafficHolder(currentContext)

        //суточный трафик за последние 10 дней
        val networkStatsManager =
            currentContext.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        // Each day window runs from 00:01:00 to 23:59:00 local time; milliseconds are left at
        // their current value, so map keys keep them too.
        val dayStart = Calendar.getInstance()
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        dayStart.set(Calendar.MINUTE, 1)
        dayStart.set(Calendar.SECOND, 0)
        val dayEnd = Calendar.getInstance()
        dayEnd.set(Calendar.HOUR_OF_DAY, 23)
        dayEnd.set(Calendar.MINUTE, 59)
        dayEnd.set(Calendar.SECOND, 0)
        // Iteration 0 covers today and iteration 9 covers nine days back, because both ends move
        // back one day after each query.
        for (i in 0 until 10) {
            try {
                // Received plus sent bytes for the window are stored in GB under the day-start
                // key; if the Wi-Fi query throws, the mobile query for that day is skipped as
                // well.
                val wifiBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_WIFI, null, dayStart.timeInMillis, dayEnd.timeInMillis
                )
                (networkManager.third as LinkedHashMap<Long, Float>)[dayStart.timeInMillis] = NetworkTrafficHolder.bytesToGb(wifiBucket.rxBytes + wifiBucket.txBytes)
                val mobileBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE, null, dayStart.timeInMillis, dayEnd.timeInMillis
                )
                (networkManager.second as LinkedHashMap<Long, Float>)[dayStart.timeInMillis] = NetworkTrafficHolder.bytesToGb(mobileBucket.rxBytes + mobileBucket.txBytes)
            } catch (e: Exception) {
                Log.w("InfoWifiFragment", "Traffic stats query failed", e)
            }
            dayStart.add(Calendar.DAY_OF_YEAR, -1)
            dayEnd.add(Calendar.DAY_OF_YEAR, -1)
        }
        // The Traffic row: the Wi-Fi traffic of the ten days loaded, summed.
        trafficGb = (networkManager.third as LinkedHashMap<Long, Float>).values.sum()

        if (ContextCompat.checkSelfPermission(
                networkManager.first as Context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //не чаще раза в сутки запоминаем время обновления
            if (context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_WIFI_LAST") } != -1L) {
                // The stored time is the last update that has been remembered, and it is compared
                // by calendar day below.
                val lastTime = context?.let { AppUtils.getLongPrefOrDefault(it, "WIDGET_WIFI_LAST") } ?: 0L
                val now = Calendar.getInstance()
                val today = now.get(Calendar.DAY_OF_YEAR)
                val lastCalendar = Calendar.getInstance()
                lastCalendar.timeInMillis = lastTime
                // Year times 1000 plus day of year orders days correctly because day of year never
                // reaches 1000, so Y*1000+366 is less than (Y+1)*1000+1.
                if (now.get(Calendar.YEAR) * 1000 + today > lastCalendar.get(Calendar.YEAR) * 1000 + lastCalendar.get(Calendar.DAY_OF_YEAR)) {
                    // Storing the current time means this branch runs again only on a later
                    // calendar day.
                    context?.let { AppUtils.setLongPref(it, "WIDGET_WIFI_LAST", Calendar.getInstance().timeInMillis) }
                    val type = arrayOf(BatteryTimeType.WIFI, BatteryTimeType.CELL).random()
                }
            }
        } else {
            // The location permission dialog is not shown in demo mode.
            if (!mainViewModel.isActive()) {
                PermissionDialog(PermissionType.LOCATION) {
                }.show(childFragmentManager, "TAG")
            }
        }

        // daily holds labelled totals for the bar list, while wifi and mobile hold unlabelled
        // series for the two charts.
        val daily = ArrayList<Pair<String, Float>>()
        val mobile = ArrayList<Pair<String, Float>>()
        val wifi = ArrayList<Pair<String, Float>>()

        (networkManager.third as LinkedHashMap<Long, Float>).toSortedMap().forEach { (t, u) ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = t
            // The label puts the day number and the month abbreviation on separate lines.
            val sdf = SimpleDateFormat("dd\nMMM")
            val day = sdf.format(calendar.time)
            // A day with no mobile entry counts as 0, so the bar equals Wi-Fi plus mobile; 0.8
            // plus 0.3 gives 1.1.
            val mobileSize = (networkManager.second as LinkedHashMap<Long, Float>)[t] ?: 0f
            try {
                val truncatedNumber = (u + mobileSize).toFloat()
                daily.add(Pair(day, truncatedNumber))
            } catch (e: Exception) {
            }
        }

        if (mainViewModel.isActive()) {
            // In demo mode, eight sample bars follow the real days.
            daily.add(Pair("De\nmo", 2.2f))
            daily.add(Pair("De\nmo", 1.2f))
            daily.add(Pair("De\nmo", 4.0f))
            daily.add(Pair("De\nmo", 1.5f))
            daily.add(Pair("De\nmo", 2.2f))
            daily.add(Pair("De\nmo", 1.2f))
            daily.add(Pair("De\nmo", 4.0f))
            daily.add(Pair("De\nmo", 1.5f))
        }

        binding.barList.adapter = SpeedBarAdapter(daily)

        if (mainViewModel.isActive()) {
            // Demo values go in before the real days, so they appear first on each chart.
            wifi.add(Pair("", 1f))
            wifi.add(Pair("", 1.3f))
            wifi.add(Pair("", 1.8f))
            wifi.add(Pair("", 1.1f))

            mobile.add(Pair("", 1f))
            mobile.add(Pair("", 1.1f))
            mobile.add(Pair("", 0.8f))
            mobile.add(Pair("", 1.5f))
        }

        (networkManager.third as LinkedHashMap<Long, Float>).toSortedMap().forEach {
            // The sorted map orders values by day-start millis, so each chart runs from the oldest
            // day to the newest.
            wifi.add(Pair("", it.value.toFloat()))
        }
        (networkManager.second as LinkedHashMap<Long, Float>).toSortedMap().forEach {
            mobile.add(Pair("", it.value.toFloat()))
        }

        // The chart and its background are hidden together; the series is empty only when the map
        // is empty and demo mode is off.
        if (mobile.isEmpty()) {
            binding.mobileBarChart.visibility = View.GONE
            binding.mobileBg.visibility = View.GONE
        } else {
            binding.mobileBarChart.labelsColor = ContextCompat.getColor(requireContext(), R.color.colorTextLight)
            // The label size is 10 dp converted to pixels with the system density, then truncated
            // to whole pixels.
            binding.mobileBarChart.labelsSize =
                (10 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            // Labels print the raw float value, so a value of 1.5 shows as "1.5".
            binding.mobileBarChart.labelsFormatter = { it: Float -> "${(it)}" }
            binding.mobileBarChart.animation.duration = 2000
            binding.mobileBarChart.gradientFillColors =
                intArrayOf(
                    Color.parseColor("#66285FF6"),
                    Color.TRANSPARENT
                )
            binding.mobileBarChart.animate(mobile)
        }
        if (wifi.isEmpty()) {
            binding.wifiBarChart.visibility = View.GONE
            binding.wifiBg.visibility = View.GONE
        } else {
            binding.wifiBarChart.labelsColor = ContextCompat.getColor(requireContext(), R.color.colorTextLight)
            binding.wifiBarChart.labelsSize =
                (10 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            binding.wifiBarChart.labelsFormatter = { it: Float -> "${(it)}" }
            binding.wifiBarChart.animation.duration = 2000
            binding.wifiBarChart.gradientFillColors =
                intArrayOf(
                    Color.parseColor("#33285FF6"),
                    Color.TRANSPARENT
                )
            binding.wifiBarChart.animate(wifi)
        }

        binding.recommendationView.setupSection(mainViewModel.level, ScanType2.WIFI_INFO) {
        }

        binding.shareButton.setOnClickListener(WifiClickListener(this, 1))

        if (mainViewModel.isActive()) {
            binding.startButton.visibility = View.GONE
        }
        binding.startButton.setOnClickListener(WifiClickListener(this, 2))
        viewModel.speedProgress.observe(viewLifecycleOwner, FunctionObserver(1, SpeedUpdateCallback(this, 0)))
        viewModel.latency.observe(viewLifecycleOwner, FunctionObserver(1, SpeedUpdateCallback(this, 1)))

        // The adapter wraps the shared infoItems list, which refreshInfo refills.
        adapter = InfoAdapter(infoItems)
        binding.infoRecycler.adapter = adapter

        viewModel.wifiInfoLiveData.observe(viewLifecycleOwner) {
        }
        // Each non-empty batch of scan results reattaches the adapter and rebuilds the rows.
        viewModel.scanResultsLiveData.observe(viewLifecycleOwner) {
            binding.infoRecycler.adapter = adapter
            if (it.size > 0) refreshInfo()
        }

        //Загрузка инфо сразу
        refreshInfo()
    }
}
