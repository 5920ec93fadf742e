/*
 * Keeps the screen's permission filter list and sort order, which starts at AZ, plus the app info
 * helper the fragment must assign.
 */
package app.monitoring.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.appinfo.AppInfoHelper
import app.filter.AppPermission
import app.filter.SortOrder

class AppsViewModel(): ViewModel() {
    val appList = MutableLiveData<List<AppPermission>>()
    val sortOrder = MutableLiveData(SortOrder.AZ)

    lateinit var appManager: AppInfoHelper

    /** Whether the fragment has set [appManager] yet. */
    val isAppManagerSet: Boolean
        get() = ::appManager.isInitialized
}
