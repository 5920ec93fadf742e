package com.google.android.gms.internal.ads

import app.storage.StorageInfo
import com.utils.antivirustoolkit.ui.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import com.utils.antivirustoolkit.data.models.SensorModel
import ui.dashboard.DashboardViewModel

/**
 * Coroutine bodies run off the main thread; [kind] picks the job. Kind 4: while the progress
 * screen runs before the device or memory screen, the RAM and storage figures are read ahead
 * through [argument] (a StorageInfo) and posted to mainViewModel.memoryInfo, where the memory
 * screen reads them.
 */
class wl(
    val target: Any,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                // MultiActionFunction 5: the rows of the sensors table, read non-empty, are
                // published to the dashboard.
                val viewModel = target as DashboardViewModel
                viewModel.sensorsLiveData.postValue(argument as List<SensorModel>)
            }
            4 -> {
                val fragment = target as ProgressFragment
                val storageInfo = argument as StorageInfo
                val usage = HashMap<Any, String>()
                usage.putAll(storageInfo.getMemoryStats())
                usage.putAll(storageInfo.getStorageStats())
                fragment.mainViewModel.memoryInfo.postValue(usage)
            }
        }
    }
}
