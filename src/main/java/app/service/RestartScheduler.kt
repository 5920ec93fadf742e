/*
 * Schedules RestartServiceWorker through WorkManager to repeat every 60 minutes, with the first
 * run also delayed by 60 minutes.
 */
package app.service

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.utils.antivirustoolkit.ui.notifications.RestartServiceWorker
import java.util.concurrent.TimeUnit

object RestartScheduler {
    fun scheduleRestart(context: Context) {
        try {
            val restartTimer = PeriodicWorkRequest.Builder(
                RestartServiceWorker::class.java, 60, TimeUnit.MINUTES
            ).setInitialDelay(60, TimeUnit.MINUTES).build()
            // The unique name comes from the package name, and REPLACE cancels existing work under
            // that name, so repeated calls keep a single schedule and restart its delay.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "work_" + context.packageName,
                ExistingPeriodicWorkPolicy.REPLACE,
                restartTimer
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
