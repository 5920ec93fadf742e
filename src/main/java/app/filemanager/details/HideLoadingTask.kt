/*
 * Hides the loading status by setting mainViewModel.statusLiveData to Event(false); both kind
 * branches do the same, and FileDetailsCallback posts kind 0 1.5 seconds after a delete.
 */
package app.filemanager.details

import app.licenses.Event
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

class HideLoadingTask(
    val fragment: FileManagerDetailsFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        val fragment = fragment
        when (kind) {
            0 -> {
                val activityViewModel = fragment.mainViewModel
                activityViewModel.statusLiveData.value = Event(false)
            }

            else -> {
                val activityViewModel = fragment.mainViewModel
                activityViewModel.statusLiveData.value = Event(false)
            }
        }
    }
}
