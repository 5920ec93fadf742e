/*
 * Each instance runs one background job chosen by taskIndex, and most jobs report through side
 * effects rather than the return value. Those side effects are UI calls posted with runOnUiThread,
 * LiveData postValue on latency, the shared app cache, or fields of the SpeedTester argument. The
 * storage, app-list and memory jobs gather Android system data and hand it to the screen that
 * passed itself in. The URL job probes an address, and the ping job starts the system ping
 * command, parses its output for latency and then launches WifiInfoCoroutine kind 1. The final
 * branch streams image files and updates currentSpeed from SpeedTester.downloadedBytes and the
 * downloadStopped flag, which every instance shares.
 */
package app.background

import android.Manifest
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.storage.StorageManager
import androidx.lifecycle.viewModelScope
import app.wifi.WifiInfoCoroutine
import app.storage.StatusModel
import app.state2.SessionState
import speedtest.SpeedTester
import app.usage.AppUsageData
import app.usage.AppListView
import app.usage.NetworkUsage
import app.usage.UsageInterval
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import com.utils.antivirustoolkit.ui.info_memory.InfoMemoryFragment
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.EnumMap
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * taskIndex picks the job and fixes the type of argument. Index 0 takes a MainActivity, 1 an
 * AppsMonitoringFragment, 2 an InfoMemoryFragment, 3 a URL string, 4 a SessionState, and any other
 * value a SpeedTester. A mismatched argument throws ClassCastException.
 */
class BackgroundTask(val taskIndex: Int, val argument: Any?) {

    /**
     * Returns a Boolean only for index 3; every other branch ends in Unit. No dispatcher is
     * switched here, so the blocking storage, network and process calls run on the caller's
     * thread.
     */
    suspend fun run(): Any {
        when (taskIndex) {
            0 -> {
                val activity = argument as MainActivity
                // This map is handed to showStorageInfo even when every volume failed, and in that
                // case it is empty.
                val statusMap = EnumMap<StatusModel, String>(StatusModel::class.java)
                val storageStatsManager =
                    activity.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?

                val storageManager =
                    activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
                for (vol in storageManager!!.getStorageVolumes()) {

                    // Every volume writes the same four keys, so the map ends up with the values
                    // of the last volume that was read without an exception. A failure on one
                    // volume is printed, and the loop goes on to the next.
                    try {
                        // A volume with no uuid, or with one that UUID.fromString cannot parse, is
                        // queried as StorageManager.UUID_DEFAULT.
                        val id = if (vol.uuid == null) StorageManager.UUID_DEFAULT else try {
                            UUID.fromString(
                                vol.uuid
                            )
                        } catch (e: java.lang.Exception) {
                            StorageManager.UUID_DEFAULT
                        }


                        statusMap[StatusModel.FREE] = android.text.format.Formatter.formatShortFileSize(
                                activity,
                                storageStatsManager!!.getFreeBytes(id)
                            )
                        statusMap[StatusModel.TOTAL] = android.text.format.Formatter.formatShortFileSize(
                                activity,
                                storageStatsManager.getTotalBytes(id)
                            )
                        // Used space is total minus free, with both values fetched again from the
                        // service.
                        statusMap[StatusModel.USED] = android.text.format.Formatter.formatShortFileSize(
                                activity,
                                (storageStatsManager.getTotalBytes(id) - storageStatsManager.getFreeBytes(
                                    id
                                ))
                            )
                        // Example: a total of 64 GB with 16 GB free gives 48/64*100 = 75.0, stored
                        // as "75%". A total of zero makes the division NaN, and roundToInt then
                        // throws. The catch absorbs that, leaving the three keys already written.
                        statusMap[StatusModel.PERCENTAGE] = ((storageStatsManager.getTotalBytes(id) -
                                    storageStatsManager.getFreeBytes(id)).toDouble() /
                                    (storageStatsManager.getTotalBytes(id)).toDouble() * 100
                        ).roundToInt().toString() + "%"
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // showStorageInfo works on views, so it is posted to the main thread.
                activity.runOnUiThread(Runnable {
                    activity.showStorageInfo(statusMap)
                })
            }

            1 -> {
                val fragment = argument as AppsMonitoringFragment
                val viewModel = fragment.viewModel.appManager
                val context = viewModel.target as Context
                val cache = viewModel.cache
                // The app list is built only while the shared cache is empty. Once the cache is
                // filled, later runs of this job do nothing, and that includes the UI refresh at
                // the end.
                if (cache.isEmpty()) {
                    cache.clear()
                    val packageManager: PackageManager = context.getPackageManager()
                    val apps: List<ApplicationInfo> =
                        packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

                    // Filtrar apps de sistema
                    val userApps: MutableList<ApplicationInfo> = ArrayList()
                    for (app in apps) {
                        // An app is kept only if both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP are
                        // clear, so updated system apps are dropped as well.
                        if ((app.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && (app.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                            userApps.add(app)
                        }
                    }

                    // Construir lista de modelos sin acceder a View
                    for (appInfo in userApps) {
                        // Any exception while reading one app silently leaves that app out of the
                        // cache, and the loop moves on to the next app.
                        try {
                            val appName = appInfo.loadLabel(context.packageManager).toString()
                            val icon = context.packageManager.getApplicationIcon(appInfo.packageName)
                            // The returned map is changed in place: the keys StorageManager and
                            // MediaAccess are added alongside the permission entries.
                            val wifiAccess = viewModel.getRequestedPermissions(appInfo.packageName)
                            wifiAccess.put(
                                "StorageManager",
                                viewModel.isExternalStorageAllowed(appInfo)
                            )
                            // Acceso total a multimedia
                            val mediaPermissions: MutableList<String> = ArrayList<String>(
                                Arrays.asList<String>(
                                    "android.permission.MEDIA_CONTENT_CONTROL",
                                    "android.permission.MANAGE_MEDIA",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                                )
                            )
                            // Only an entry equal to Boolean.TRUE counts, and a false or absent
                            // entry does not. MediaAccess is therefore true when at least one of
                            // the six listed permissions maps to true.
                            val fullMediaAccess = mediaPermissions.any { permission: String ->
                                java.lang.Boolean.TRUE == wifiAccess.get(
                                    permission
                                )
                            }
                            wifiAccess.put("MediaAccess", fullMediaAccess)
                            val memStats = viewModel.queryStorageStats(appInfo.packageName)

                            var networkStats: Map<UsageInterval, NetworkUsage> = LinkedHashMap()
                            // Network stats are fetched only when an INTERNET key exists, whatever
                            // its value. Otherwise the empty LinkedHashMap is stored.
                            if (wifiAccess.containsKey(Manifest.permission.INTERNET)) {
                                networkStats = viewModel.queryNetworkStats(appInfo)
                            }
                            cache.add(
                                AppUsageData(
                                    appInfo,
                                    appName,
                                    icon,
                                    appInfo.packageName,
                                    wifiAccess,
                                    networkUsage = networkStats,
                                    storageStats = memStats
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }

                    // Actualizar adaptador
                    viewModel.loadUsageStats()
                    (viewModel.tag as AppListView).updateUi()
                }
            }

            2 -> {
                val fragment = argument as InfoMemoryFragment
                // The current LiveData value is reused when present. A null or empty map causes a
                // fresh read from memoryManager.
                var memMap = fragment.mainViewModel.memoryInfo.value as Map<*, *>?
                if (memMap == null || memMap.isEmpty()) {
                    memMap = fragment.memoryManager.getMemoryStats()
                }
                // When the fragment has no activity, activity is null and no dialog is shown.
                fragment.activity?.runOnUiThread(Runnable {
                    InfoMemoryFragment.showCustomDialog(
                        fragment,
                        memMap
                    )
                })
            }

            3 -> {
                // true when the address fails or answers outside 200..404
                try {
                    val url = URL(argument as String)
                    val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                    // Connecting and reading are each capped at 5000 ms. Hitting either limit
                    // throws, and the catch turns that into true.
                    connection.setConnectTimeout(5000)
                    connection.setReadTimeout(5000)
                    connection.setRequestMethod("GET")
                    connection.connect()

                    val responseCode: Int = connection.getResponseCode()
                    connection.disconnect()

                    // Example: 200, 301 and 404 give false, while 500 gives true.
                    return responseCode !in 200..404
                } catch (e: Exception) {
                    return true
                }
            }

            4 -> {
                val trData = argument as SessionState
                val delayList = trData.items
                val viewModel = trData.resolver


                val info = trData
                // Obtener múltiples datos de ping
                val pingProcess = ProcessBuilder(
                    "ping", "-c " + info.count,
                    info.name
                )
                // Merging stderr into stdout lets ping's error messages reach the same reader,
                // where the Unreachable and Unknown checks below can see them.
                pingProcess.redirectErrorStream(true)
                val process = pingProcess.start()
                val reader = BufferedReader(InputStreamReader(process.getInputStream()))

                try {
                // The reader and the process are released in the finally block, even when the loop
                // leaves through the early return Unit on an error line.
                while (true) {
                    val line = reader.readLine() ?: break

                    // Extraer el delay de la respuesta
                    if (line.contains("icmp_seq") && line.contains("time=")) {
                        // Example: a reply ending in "icmp_seq=1 ttl=57 time=12.4 ms" splits on
                        // spaces with "ms" last, so the second-to-last token "time=12.4" yields
                        // 12.4. info.value keeps the latest reply, and its truncated integer goes
                        // to both latency and the delay list.
                        val list = line.split(" ".toRegex()).toTypedArray()
                        info.value = list[line.split(" ".toRegex()).toTypedArray().size - 2]
                            .replace("time=", "").toDouble()
                        if (viewModel != null) {
                            viewModel.viewModel.latency.postValue(info.value.toInt())
                        }
                        delayList.add(info.value.toInt())
                    }

                    // Every line except the rtt summary is skipped unless it carries an error
                    // marker. An error line starts the download (WifiInfoCoroutine kind 1) and
                    // returns without computing jitter.
                    if (!line.startsWith("rtt ")) {
                        // Manejo de errores
                        if (!line.contains("Unreachable") &&
                            !line.contains("Unknown") &&
                            !line.contains("100% packet loss")
                        ) {
                            continue
                        }
                        if (viewModel != null) {
                            val model = viewModel.viewModel
                            model.viewModelScope.launch { WifiInfoCoroutine(model, 1).run() }
                        }
                        return Unit
                    }

                    // Example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" splits on "/" so
                    // that index 4 is "12.3", the average. Its integer, 12, is then posted to
                    // latency.
                    val rawData = line.split("/".toRegex()).toTypedArray()[4].toDouble()
                    if (viewModel != null) {
                        viewModel.viewModel.latency.postValue(rawData.toInt())
                    }
                    break
                }
                // This is reached only after the rtt line or the end of output, and it waits for
                // ping to exit before jitter is computed.
                process.waitFor()
                } finally {
                    reader.close()
                    process.destroy()
                }

                val deviations = ArrayList<Int>()
                var previousValue = 0

                // Jitter is the integer-division average of the absolute differences between
                // consecutive delays. Example: delays 20, 25, 22 give deviations 5 and 3, so
                // jitter is 8 / 2 = 4. Fewer than two delays give 0.
                while (previousValue < delayList.size) {
                    if (previousValue < delayList.size - 1) {
                        deviations.add(abs(
                            (delayList[previousValue] -
                                    delayList[previousValue + 1])
                        ))
                    }
                    previousValue++
                }
                val jitter = if (deviations.isEmpty()) 0 else deviations.sum() / deviations.size

                // Notificar resultados
                if (viewModel != null) {
                    val model = viewModel.viewModel
                    // After a completed ping run, the same WifiInfoCoroutine kind 1 is started as
                    // on an error line. It runs in the view model's scope, so it outlives this
                    // call.
                    model.viewModelScope.launch { WifiInfoCoroutine(model, 1).run() }
                }
            }

            else -> {
                // The start time is taken once, before any URL is tried, so connection setup and
                // failed URLs count toward the elapsed time used for the rate.
                val startTime = System.currentTimeMillis()
                val info3 = argument as SpeedTester
                // url is used as a URL prefix. Images are tried largest first, and the first one
                // answering 200 is read and ends the loop. Any other response moves on to the next
                // URL; when the last one fails too, SpeedTester.downloadStopped ends the phase.
                val baseUrls: MutableList<String?> = ArrayList<String?>(
                    Arrays.asList<String?>(
                        info3.url + "random4000x4000.jpg",
                        info3.url + "random4000x4000.jpg",
                        info3.url + "random4000x4000.jpg",
                        info3.url + "random4000x4000.jpg",
                        info3.url + "random3000x3000.jpg",
                        info3.url + "random2000x2000.jpg",
                        info3.url + "random1000x1000.jpg"
                    )
                )


                var connection: HttpURLConnection? = null
                var inputStream: InputStream? = null
                try {
                for (baseUrl in baseUrls) {
                    val url = URL(baseUrl)
                    connection = url.openConnection() as HttpURLConnection
                    // Each URL opens a new connection that replaces the previous reference. A
                    // connection that did not answer 200 is disconnected at the bottom of the
                    // loop.
                    connection.connect()

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Reads go in chunks of 1024 * 10 = 10240 bytes.
                        val bufferLength = 1024 * 10
                        val buffer = ByteArray(bufferLength)
                        inputStream = connection.getInputStream()

                        // flujo de Bits
                        var progress = 0
                        // Reading continues until the end of the stream, until
                        // info3.elapsedSeconds exceeds maxDuration, or until the shared
                        // downloadStopped flag is set.
                        do {
                            if (inputStream != null) {
                                progress = inputStream.read(buffer)
                            }
                            // The end of the stream ends this worker's reading.
                            if (progress == -1) break
                            // SpeedTester.downloadedBytes is a shared counter that is never reset
                            // here, so the rate covers every byte added since its last reset.
                            synchronized(SpeedTester) { SpeedTester.downloadedBytes += progress }
                            // This is the number of seconds since startTime, kept as a fraction.
                            val timeTaken = (System.currentTimeMillis() - startTime) / 1000.0

                            if (SpeedTester.downloadedBytes >= 0) {
                                val rawBytes = (SpeedTester.downloadedBytes * 8).toDouble()
                                // Example: 10,000,000 bytes after 4 s are 80,000,000 bits, or 80
                                // Mb, so the rate is 20.00 Mbps.
                                val mbps = (rawBytes / 1000000) / timeTaken
                                var roundedMbps = 0.0

                                try {
                                    // BigDecimal(Double) throws on NaN or infinity, for example
                                    // when timeTaken is still 0. The catch then leaves roundedMbps
                                    // at 0.0.
                                    val rm = BigDecimal(mbps)
                                    roundedMbps = rm.setScale(2, RoundingMode.HALF_UP).toDouble()
                                } catch (e: Exception) {
                                }
                                info3.currentSpeed = roundedMbps

                            } else {
                                info3.currentSpeed = (0.0)
                            }
                        } while (!(info3.elapsedSeconds > info3.maxDuration) && !SpeedTester.downloadStopped)
                        // A URL that answered 200 ends the URL loop, whatever made its reading
                        // stop.
                        break
                    }
                    // === compares references, and each concatenated URL string is a separate
                    // object, so only the final list element matches here.
                    if (baseUrl === baseUrls.last()) SpeedTester.downloadStopped = true
                    connection.getResponseMessage()
                    connection.disconnect()
                }
                } finally {
                    // The last connection and stream opened are closed here.
                    inputStream?.close()
                    connection?.disconnect()
                }
            }
        }
        return Unit
    }
}
