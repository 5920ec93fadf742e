/*
 * Receives broadcasts and starts NotificationService as a foreground service when it is not
 * already running. For a package-replaced action, Firebase is initialised if needed and Remote
 * Config is fetched and activated. In that case the service starts only when the long value under
 * the key "TEST" is 1, and a fetch failure is logged as an analytics event. Any other action
 * starts the service directly, and in both paths the received action is copied onto the service
 * intent.
 */
package com.utils.antivirustoolkit.ui.notifications

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.room.g
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class BootReceiver: BroadcastReceiver() {
    val TAG = "BootReceiver"
    companion object {
        val startCode:Int = 0

        fun isServiceRunning(context: Context ): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE asks for no limit on the entries returned; the method returns false
            // when no class name matches, including when the list is empty.
            for (service in activityManager.getRunningServices(Int.MAX_VALUE)) {
                if (NotificationService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call without doing anything.
        if (context != null) {
            intent?.action
           val action = intent?.action

            // A replaced package with the service already running matches neither branch, since
            // the else-if also requires the service to be stopped, so nothing happens.
            if ((action == "android.intent.action.MY_PACKAGE_REPLACED" ||
                        action == "android.intent.action.PACKAGE_REPLACED") &&
                !isServiceRunning(context)
            ) {
                // Check if Firebase is already initialized
                try {
                    // getInstance throws IllegalStateException when no default app exists, and
                    // that exception is what triggers initialisation here.
                    FirebaseApp.getInstance()
                } catch (e: IllegalStateException) {
                    // If Firebase is not initialized, initialize it now
                    Log.e(TAG, "Firebase not initialized. Initializing now.")
                    FirebaseApp.initializeApp(context)
                }

                // Set up Remote Config
                try {
                    val remoteConfig = FirebaseRemoteConfig.getInstance()

                    // Setting up remote config settings:

                    val configSettings = remoteConfigSettings { g(17).invoke(this) }
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    // The result can arrive after onReceive has returned; context and intent are
                    // captured by the listeners.
                    remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val remoteStartCode = remoteConfig.getLong("TEST").toInt()
                            Log.e(TAG, "onReceive: BOOTRECEIVER $remoteStartCode")

                            // Only a value of exactly 1 starts the service; any other value, or a
                            // task that did not succeed, leaves it stopped.
                            if (remoteStartCode == 1) {
                                try {
                                    Firebase.analytics.logEvent("at_restart_config_used", null)
                                } catch (e: Exception) {
                                    Log.e(TAG, "Failed to log event at_restart_config_used", e)
                                }
                                val restartIntent = Intent(context, NotificationService::class.java)
                                // Passing the broadcast action on lets the service see which event
                                // restarted it.
                                intent?.action?.let { restartIntent.action = it }

                                try {
                                    // A service started this way must call startForeground soon
                                    // after starting; failures here are printed and ignored.
                                    ContextCompat.startForegroundService(context, restartIntent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }.addOnFailureListener {
                        try {
                            Firebase.analytics.logEvent("at_restart_config_error", null)
                        } catch (e1: Exception) {
                            Log.e(TAG, "Failed to log event at_restart_config_error", e1)
                        }
                    }
                }catch (e:Exception)
                {
                    // Failures while setting up Remote Config are printed, and the service is not
                    // started on this path.
                    e.printStackTrace()
                }

            } else if(!isServiceRunning(context))
            {
                // Covers every other action, such as a boot broadcast, and also a null intent, in
                // which case the service intent's action stays unset.
                val restartIntent = Intent(context, NotificationService::class.java)
                action?.let { restartIntent.action = it }

                try {
                    ContextCompat.startForegroundService(context, restartIntent)
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }
}
