package app.infodevice

import android.content.Context
import androidx.lifecycle.ViewModel
import antivirus.result.ui.ScanCoroutine
import app.di.TaggedHolder
import kotlinx.coroutines.coroutineScope

/**
 * View model of the device-info screen. The rows are read by the fragment itself; this model
 * records the visit to the section in the repository.
 */
class DeviceInfoCollector(val repository: TaggedHolder, context: Context) : ViewModel() {

    /**
     * Saves the DEVICE_INFO section (ScanCoroutine kind 3).
     */
    suspend fun getDevicesInfo() {
        coroutineScope { ScanCoroutine(this@DeviceInfoCollector, 3).invoke(this) }
    }
}
