package com.utils.antivirustoolkit.ui.notifications

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

class RestartServiceWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Ensures NotificationService is running. Services are listed only to match this app's own
     * service class.
     */
    override fun doWork(): Result {
        val context = applicationContext
        val isRunning = try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION")
            activityManager.getRunningServices(Integer.MAX_VALUE).any {
                it.service.className == NotificationService::class.java.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed lookup counts as not running. In that case startService is called, and a
            // service that is already running just gets another onStartCommand.
            false
        }

        if (!isRunning) {
            try {
                val intent = Intent(context, NotificationService::class.java)
                // A background worker may not start a plain service on API 26 and later; the
                // service goes to the foreground at once, as MainActivity and BootReceiver start
                // it. A start that is still refused throws, and the catch keeps the worker from
                // failing.
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Success is reported even when the start failed, so WorkManager does not retry this run.
        return Result.success()
    }
}
