/*
 * Runs one of several background jobs, chosen by kind, against a target whose type depends on that
 * kind. Kinds 0, 2, 3 and 6 collect a repository flow for one named section, and kind 1 registers
 * a list of sections on the IO dispatcher. Kinds 4 and 5 run a download or upload speed test: they
 * reset shared SpeedTester counters, launch threadCount workers, then poll every 100 ms and post
 * progress pairs until a time limit or a stop flag ends the test. Any other kind awaits the target
 * as a Deferred and returns its result.
 */
package antivirus.result.ui

import androidx.lifecycle.viewModelScope
import app.background.BackgroundTask
import app.component.ListFlow
import app.battery2.BatteryViewModel
import com.google.android.gms.internal.ads.em
import com.utils.antivirustoolkit.data.models.AppSectionModel
import ui.dashboard.DashboardViewModel
import ui.dashboard.DiscardingCollector
import app.infodevice.DeviceInfoCollector
import app.component.RepositoryFlow
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import app.ui.hilt.ComponentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.scan.ScanType2
import speedtest.SpeedTester
import app.wifi.ServerResolver
import app.state2.CompletionHandler
import app.state2.StateCompletionHandler
import app.wifi.WifiInfoCoroutine

/**
 * Coroutine body shared by several screens; [kind] selects which job runs on [target].
 */
class ScanCoroutine(private val target: Any, private val kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Each branch casts target to the type its kind expects, so a target and kind that do not
     * match fail with ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // The no-argument collect() runs the flow only for the side effects of
                // RepositoryFlow and drops anything it emits.
                flow<Any?> { RepositoryFlow((target as AntivirusResultViewModel).repository, AppSectionModel("ANTIVIRUS", 0, 0L, 0L), 0).invoke(this) }
                    .collect()
            }
            1 -> {
                // Registers every section except the junk one
                val list = ArrayList<AppSectionModel>()
                // Each section is named by its enum constant's toString and starts with zero
                // counts.
                for (type in ScanType2.values().toList()) {
                    if (type != ScanType2.JUNK) {
                        list.add(AppSectionModel(type.toString(), 0, 0L, 0L))
                    }
                }
                val repository = (target as DashboardViewModel).repository
                // flowOn(Dispatchers.IO) runs the upstream ListFlow block on the IO dispatcher,
                // while collection stays in the caller's context.
                flow<Any?> { ListFlow(repository, list, 0)(this) }
                    .flowOn(Dispatchers.IO)
                    .collect(DiscardingCollector.FIRST)
            }
            2 -> {
                flow<Any?> { RepositoryFlow((target as BatteryViewModel).repository, AppSectionModel("BATTERY_INFO", 0, 0L, 0L), 0).invoke(this) }
                    .collect()
            }
            3 -> {
                flow<Any?> { RepositoryFlow((target as DeviceInfoCollector).repository, AppSectionModel("DEVICE_INFO", 0, 0L, 0L), 0).invoke(this) }
                    .collect()
            }
            4 -> {
                // Download test: start the workers, then poll progress every 100 ms
                val tester = target as SpeedTester
                (tester.listener as ServerResolver).viewModel.speedProgress.postValue(Pair(1, 0.0))
                // downloadedBytes lives on SpeedTester rather than on one instance, so every
                // tester shares it.
                SpeedTester.downloadedBytes = 0
                tester.elapsedSeconds = 0.0
                tester.startTime = System.currentTimeMillis()
                val threads = tester.threadCount
                // Each worker gets its own new CoroutineScope, not a child of the calling scope,
                // so cancelling the caller does not cancel the workers. If threadCount is 0 or
                // less, the range is empty and only the polling runs.
                for (i in 1..threads) {
                    CoroutineScope(Dispatchers.IO + CompletionHandler(tester, 1))
                        .launch { BackgroundTask(5, tester).run() }
                }
                delay(100L)
                while (true) {
                    SpeedTester.isDownloading = true
                    val currentTimeMillis = System.currentTimeMillis()
                    val callback = tester.listener as ServerResolver
                    tester.elapsedSeconds = (currentTimeMillis - tester.startTime) / 1000.0
                    callback.viewModel.speedProgress.postValue(Pair(1, tester.currentSpeed))
                    // The test ends when the elapsed time reaches maxDuration or downloadStopped
                    // is set, and elapsedSeconds is recomputed for the final rate.
                    if (tester.elapsedSeconds >= tester.maxDuration || SpeedTester.downloadStopped) {
                        SpeedTester.isDownloading = false
                        tester.elapsedSeconds = (System.currentTimeMillis() - tester.startTime) / 1000.0
                        // 25,000,000 bytes over 10.0 s gives 25,000,000 × 8 / 1,000,000 / 10 =
                        // 20.0 megabits per second.
                        val mbps = SpeedTester.downloadedBytes * 8 / 1E06 / tester.elapsedSeconds
                        // BigDecimal(Double) throws NumberFormatException for NaN or infinite
                        // values, so the catch yields null and the rounding step is skipped.
                        val decimal = try {
                            BigDecimal(mbps)
                        } catch (e: Exception) {
                            null
                        }
                        decimal?.setScale(2, RoundingMode.HALF_UP)?.toDouble()
                        val viewModel = callback.viewModel
                        // The pair's first element is 1 during the download and -1 once the test
                        // ends.
                        viewModel.speedProgress.postValue(Pair(-1, 0.0))
                        // Launched in viewModelScope, so its lifetime follows the view model
                        // rather than this coroutine.
                        viewModel.viewModelScope.launch { WifiInfoCoroutine(viewModel, 2).run() }
                        SpeedTester.isDownloading = false
                        return Unit
                    }
                    delay(100L)
                }
            }
            5 -> {
                // Upload test: start the workers, then poll progress every 100 ms
                val tester = target as SpeedTester
                // elapsedSeconds is not reset here; the first poll overwrites it.
                SpeedTester.uploadedBytes = 0
                tester.startTime = System.currentTimeMillis()
                (tester.listener as ServerResolver).viewModel.speedProgress.postValue(Pair(2, 0.0))
                val threads = tester.threadCount
                for (i in 1..threads) {
                    // A malformed tester.url throws MalformedURLException before the first worker
                    // is launched.
                    val url = URL(tester.url)
                    CoroutineScope(Dispatchers.IO + StateCompletionHandler(tester, 1))
                        .launch(block = em(url, tester, null, 6))
                }
                delay(100L)
                while (true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val callback = tester.listener as ServerResolver
                    tester.elapsedSeconds = (currentTimeMillis - tester.startTime) / 1000.0
                    callback.viewModel.speedProgress.postValue(Pair(2, tester.currentSpeed))
                    if (SpeedTester.uploadFinished || tester.elapsedSeconds >= tester.maxDuration) {
                        tester.elapsedSeconds = (System.currentTimeMillis() - tester.startTime) / 1000.0
                        // Bytes are divided by 1,000 and then scaled by 8 bits, so 5,000 bytes
                        // over 2.0 s gives 5,000 / 1,000 × 8 / 2 = 20.0.
                        val mbps = SpeedTester.uploadedBytes / 1000.0 * 8 / tester.elapsedSeconds
                        val decimal = try {
                            BigDecimal(mbps)
                        } catch (e: Exception) {
                            null
                        }
                        decimal?.setScale(2, RoundingMode.HALF_UP)?.toDouble()
                        val viewModel = callback.viewModel
                        viewModel.speedProgress.postValue(Pair(-1, 0.0))
                        // The upload end posts the -1 marker and also sets scanningLiveData to
                        // false.
                        viewModel.scanningLiveData.postValue(false)
                        return Unit
                    }
                    delay(100L)
                }
            }
            6 -> {
                // Follows the same pattern as kind 0, but for the JUNK section, using the
                // ComponentViewModel's componentHolder.
                flow<Any?> { RepositoryFlow((target as ComponentViewModel).componentHolder, AppSectionModel("JUNK", 0, 0L, 0L), 0).invoke(this) }
                    .collect()
            }
            else -> return (target as Deferred<*>).await()
        }
        // Kinds 0, 1, 2, 3 and 6 reach this line once their flows complete. Kinds 4 and 5 return
        // from inside their loops.
        return Unit
    }
}
