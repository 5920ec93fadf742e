/*
 * Runs one of several UI or background actions, chosen by an integer command, against a single
 * target object that is cast to the type that command expects. Most commands make one call on the
 * target. Command 4 rebuilds an apps list from a cache and swaps in a new adapter. Command 13
 * picks the first screen after the splash screen from stored flags. Any other command logs an
 * analytics event.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import app.callbacks.Callback0
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import com.utils.antivirustoolkit.ui.notifications.BootReceiver
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.success.CalibrationSuccessFragment
import com.utils.antivirustoolkit.ui.splash.SplashFragment
import app.filemanager.details.DetailsMenuAction
import app.fileops.DispatchTask
import java.util.NoSuchElementException
import app.monitoring.ui.AppsAdapter
import prefs.AppUtils
import app.notification.PushNotifier

/**
 * command selects both the action and the type target is cast to. A mismatched target throws
 * ClassCastException when run. Any command without a branch below treats target as a BootReceiver.
 */
class DispatchRunnable(val target: Any, val command: Int) : Runnable {
    override fun run()
    {
        when (command)
        {
            0 -> (this.target as DetailsMenuAction).invoke()
            3 -> (this.target as DispatchTask).invoke()
            4 ->
            {
                // Every step below needs the fragment's view, binding and view lifecycle owner, so
                // the whole block is skipped when the view is gone.
                val appsMonitoringFragment = this.target as AppsMonitoringFragment
                // A list left for another screen has no view (nor viewLifecycleOwner) until it comes
                // back, and onViewCreated then shows the cache.
                if (appsMonitoringFragment.view == null) return
                // The list is replaced, not merged, so repeated runs never duplicate entries.
                appsMonitoringFragment.items.clear()
                appsMonitoringFragment.items.addAll(appsMonitoringFragment.viewModel.appManager.cache)
                // Stays 0 when the list is empty or when any size lookup throws, because the catch
                // below discards the error and keeps whatever size held. For sizes 10, 40 and 25,
                // maxSize moves 10 to 40 and stays, giving 40.
                var size = 0L;
                try {
                    if (appsMonitoringFragment.items.isNotEmpty()) {
                        val iterator = appsMonitoringFragment.items.iterator()
                        if (!iterator.hasNext()) throw NoSuchElementException()
                        var maxSize = AppsMonitoringFragment.getAppSize(iterator.next())
                        while (iterator.hasNext()) {
                            val nextSize = AppsMonitoringFragment.getAppSize(iterator.next())
                            if (maxSize < nextSize) {
                                maxSize = nextSize
                            }
                        }
                        size = maxSize
                    }
                } catch (e: Exception) {
                }
                // A new adapter is built on each run, passing the largest app size and the current
                // active state from the main view model.
                appsMonitoringFragment.adapter = AppsAdapter(
                    appsMonitoringFragment.items,
                    appsMonitoringFragment,
                    size,
                    appsMonitoringFragment.mainViewModel.isActive(),
                    appsMonitoringFragment.viewLifecycleOwner,
                    appsMonitoringFragment.requireActivity(),
                    appsMonitoringFragment.mainViewModel
                )
                appsMonitoringFragment.binding.appsRecycler.adapter = appsMonitoringFragment.adapter
                // Writing a value back to itself is what makes observers run again here: the sort
                // order when no app list exists yet, otherwise the existing app list.
                val applistObs = appsMonitoringFragment.viewModel.appList
                val apps = applistObs.getValue()
                if ((apps == null) || apps.isEmpty())
                    appsMonitoringFragment.viewModel.sortOrder.value = appsMonitoringFragment.viewModel.sortOrder.getValue()
                else
                    applistObs.setValue(applistObs.getValue())
                appsMonitoringFragment.binding.progressBar.visibility = View.GONE
            }

            8 -> (this.target as Callback0).invoke()
            9 -> (this.target as CalibrationStepFragment).startSensorCalibration()
            10 -> (this.target as CalibrationSuccessFragment).binding.animationView.playAnimation()
            12 -> (this.target as PushNotifier).flushDelayedNotification()
            13 ->
            {
                val fragment = this.target as SplashFragment
                try
                {
                    val navController = fragment.findNavController()
                    // Navigation only happens while the splash screen is still the current
                    // destination, so a second run after leaving it does nothing.
                    if (navController.currentDestination?.id == R.id.splashFragment)
                    {
                        val context = fragment.requireContext()
                        // A missing flag defaults to true, so a fresh install counts as a first
                        // start.
                        val isFirstStart = AppUtils.getBooleanPrefOrDefault(context, "FIRST_START", true)
                        if (isFirstStart)
                        {
                            // The flag is cleared before navigating, so the next launch takes the
                            // dashboard branch.
                            fragment.context?.let {
                                AppUtils.setBooleanPref(it, "FIRST_START", false)
                            }
                            val mainViewModel = fragment.mainViewModel
                            val isReady = mainViewModel.isReady
                            // The intro screen variant depends on whether the main view model is
                            // already ready.
                            if (isReady)
                                navController.navigate(R.id.introProgressFragment)
                            else
                                navController.navigate(R.id.introFragment)
                        }
                        else
                        {
                            val bundle = Bundle()
                            // The policy is shown only when a context exists and the agreement
                            // flag is false; with no context the result is null, which compares as
                            // false.
                            bundle.putBoolean("showPolicy", fragment.context?.let {
                                !AppUtils.getBooleanPref(it, "ALREADY_AGREED_1")
                            } == true)
                            navController.navigate(R.id.action_splashFragment_to_dashboardFragment, bundle)
                            // The flag is set before the permission check, so the request is made
                            // at most once from this screen.
                            if (fragment.requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean("ALREADY_REQUESTED_PERMISSION_SPLASH", false).not())
                            {
                                val context = fragment.requireContext()
                                AppUtils.setBooleanPref(context, "ALREADY_REQUESTED_PERMISSION_SPLASH", true)
                                (fragment.activity as MainActivity).checkNotificationPermission()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here, such as a detached fragment in requireContext, is printed
                    // and the run ends without navigating.
                    e.printStackTrace()
                }
            }
            else ->
            {
                // The cast is outside the try, so only failures of the analytics call are logged.
                val boot = this.target as BootReceiver
                try {
                    val firebase = Firebase
                    firebase.analytics.logEvent("at_restart_config_used", null)
                } catch (e: Exception) {
                    Log.e(boot.TAG, "Failed to log event at_restart_config_used", e)
                }
            }

        }
    }
}
