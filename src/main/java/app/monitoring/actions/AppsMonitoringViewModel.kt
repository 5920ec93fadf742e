package app.monitoring.actions

import androidx.lifecycle.ViewModel

/** View model of the app details screen, which keeps its data in its own AppInfoHelper. */
class AppsMonitoringViewModel : ViewModel()
