package app.infodevice

import app.callbacks.Callback1
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment

/**
 * Observer body of the device-info screen for MainViewModel's hintLiveData (kind 0) and
 * summaryLiveData (kind 1). Nothing in the app posts either value, so neither kind has anything
 * to show yet: the value is received and dropped.
 */
class MemoryInfoCallback(
    private val fragment: InfoDeviceFragment,
    private val kind: Int
) : Callback1 {
    override fun invoke(p1: Any?): Any = Unit
}
