/*
 * Routes a click to one of many screen-specific actions. The constructor pairs an arbitrary target
 * object with caseIndex, and onClick casts target to the type that case expects and acts on it.
 * The actions dismiss dialogs, navigate with the target's NavController or fall back to
 * MainActivity, post the current sensor reading into a view model as an Event, show an
 * interstitial before navigating, and queue junk-file deletion. Nothing in the types ties a
 * caseIndex to its target type, so each construction site must pass the exact type the chosen case
 * casts to.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import app.filter.SortDialog
import app.licenses.Event
import app.sensors.SensorType
import prefs.AppUtils
import app.scanner.ApkScanner
import app.ui2.DismissListener
import app.ui2.LanguageClickListener
import app.ui2.ProgressDismissAction
import antivirus.progress.NavigationInvoker
import filepicker.FilePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.PolicyFragment
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment
import com.utils.antivirustoolkit.ui.info_memory.InfoMemoryFragment
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment
import com.utils.antivirustoolkit.ui.junk.JunkFragment
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.success.CalibrationSuccessFragment
import java.io.File
import app.executor.BackgroundExecutor
import app.documents.removeFromCache
import app.model.FileItem

// Click handler shared by several screens; caseIndex selects the action run on target.
class SwitchClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {

    /**
     * The view argument is never read; the result depends only on caseIndex and target. Each
     * branch casts target with as, so a mismatched pair throws ClassCastException at click time.
     * Indices with no branch, such as 1, 4, 8, 9, 20, 21 or anything above 28, all land in the
     * else branch and are treated as PermissionIntroAFragment.
     */
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                //app.ui.NotificationTypeDialogFragment.onViewCreated.<anonymous>
                val fragment = target as NotificationTypeDialogFragment
                // The callback runs before dismiss and receives false; a null callback is skipped
                // and the dialog still closes.
                fragment.dismissCallback?.invoke(false)
                fragment.dismiss()
            }

            2 -> {
                val activity = target as MainActivity
                activity.exitDialog?.dismiss()
            }

            3 -> {
                val fragment = target as PolicyFragment
                val arguments = fragment.arguments
                // The policy dialog is requested when there are no arguments at all or showAfter
                // is true; a bundle that lacks the key reads as false and skips it.
                if (arguments == null || arguments.getBoolean("showAfter")) {
                    val mainActivity = (fragment.activity as MainActivity)
                    mainActivity.showPolicyDialog(androidx.room.g(7))
                }
                // The pop is attempted on both paths, after any policy dialog request.
                fragment.findNavController().popBackStack()
            }

            5 -> {
                val fragment = target as AboutDataSettingsFragment
                val mainActivity = (fragment.activity as MainActivity)
                // Back handling goes to the host activity rather than the fragment's
                // NavController; the cast throws if the host is not MainActivity.
                mainActivity.onBackPressed()
            }

            6 -> {
                val fragment = target as LicenseSdkFragment
                val mainActivity = (fragment.activity as MainActivity)
                // Same back delegation as case 5, for LicenseSdkFragment.
                mainActivity.onBackPressed()
            }

            /** Sensor Calibration */
            7 -> {
                val delegate = target as CalibrationAccelerometerFragment
                val viewModel = delegate.viewModel
                // A null reading posts nothing. Otherwise the reading is wrapped in a new Event
                // and assigned to saveState.
                val data = viewModel.sensor.value
                data?.also {
                    viewModel.saveState.value = Event(it)
                }
            }

            10 -> {
                val delegate = target as CalibrationCompassFragment
                // Same save pattern as the accelerometer case, but this view model keeps its
                // reading in stateLiveData and takes the event in eventLiveData.
                delegate.viewModel.stateLiveData.value?.also {
                    delegate.viewModel.eventLiveData.value = Event(it)
                }
            }

            11 -> {
                val filePicker = target as FilePicker
                filePicker.onActionClick()
            }

            12 -> {
                val fragment = target as AntivirusProgressFragment
                fragment.adController?.also {
                    // The payload is cast to ApkScanner and flagged cancelled; with no
                    // adController this step is skipped, and a payload of another type throws at
                    // the cast.
                    val payload = it.payload as ApkScanner
                    payload.cancelled = true
                }
                // Fails early when the view model has not been initialized yet
                fragment.viewModel
                // With a non-null analysisResult an interstitial is shown first and
                // NavigationInvoker(fragment, 1) is handed over as the action that follows it;
                // with null the screen navigates straight to antivirusFragment by destination id.
                val adProvider = fragment.mainViewModel.analysisResult
                if(adProvider != null) {
                    val activity = fragment.requireActivity()
                    adProvider.showInterstitial(activity, NavigationInvoker(fragment, 1))
                } else {
                    fragment.findNavController().navigate(R.id.antivirusFragment)
                }
            }

            13 -> {
                val delegate = target as CalibrationGyroscopeFragment
                // Gyroscope variant of the save pattern; its view model takes the event in
                // liveData.
                delegate.viewModel.sensor.value?.also {
                    delegate.viewModel.liveData.value = Event(it)
                }
            }

            14 -> {
                val fragment = target as AntivirusResultFragment
                fragment.findNavController()
                    .navigate(R.id.action_antivirusResultFragment_to_dashboardFragment)
            }

            15 -> {
                // The light, proximity and step cases repeat the accelerometer save pattern on
                // their own view models.
                val fragment = target as CalibrationLightFragment
                fragment.viewModel.sensor.value?.also {
                    fragment.viewModel.saveState.value = Event(it)
                }
            }

            16 -> {
                val delegate = target as CalibrationProxomityFragment
                delegate.viewModel.sensor.value?.also {
                    delegate.viewModel.saveState.value = Event(it)
                }
            }

            17 -> {
                val fragment = target as SortDialog
                // The adapter's current selection is delivered before dismiss, so the callback
                // gets the choice even though the dialog closes right after.
                fragment.callback.invoke(fragment.adapter.selectedSort)
                fragment.dismiss()
            }

            18 -> {
                val fragment = target as CalibrationStepFragment
                val data = fragment.viewModel.sensor.value
                data?.also {
                    fragment.viewModel.saveState.value = Event(it)
                }
            }

            19 -> {
                val fragment = target as CalibrationSuccessFragment
                // Only the first entry of the selected sensor list is used; an empty or null list
                // makes the click do nothing.
                val data = fragment.mainViewModel.selectedSensorsLiveData.value?.firstOrNull()
                data?.also { sensor ->
                    val destination = fragment.findNavController().currentDestination
                    // Navigating only while the current destination is still
                    // calibrationSuccessFragment keeps a second tap from firing an action that
                    // does not exist from the new destination, which NavController rejects with an
                    // exception.
                    if (destination != null && destination.id == R.id.calibrationSuccessFragment) {
                        // valueOf needs sensor to equal a constant name exactly; "GYROSCOPE" picks
                        // the gyroscope action below, and any other string throws
                        // IllegalArgumentException.
                        val sensorType = SensorType.valueOf(sensor.sensor)
                        // Sensor types without an action here fall into the empty else branch and
                        // leave the screen unchanged.
                        when (sensorType) {
                            SensorType.ACCELEROMETER -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationAccelerometerFragment)
                            }

                            SensorType.GYROSCOPE -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationGyroscopeFragment)
                            }

                            SensorType.COMPASS -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationCompassFragment)
                            }

                            SensorType.LIGHT -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibartionLightFragment)
                            }

                            SensorType.PROXIMITY -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationProxomityFragment)
                            }

                            SensorType.TOUCH_SCREEN -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationTouchScreenFragment)
                            }

                            SensorType.PIXEL_SCREEN -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationPixelFragment)
                            }

                            SensorType.STEP -> {
                                fragment.findNavController()
                                    .navigate(R.id.action_calibrationSuccessFragment_to_calibrationStepFragment)
                            }

                            else -> {}
                        }
                    }
                }
            }

            22 -> {
                val fragment = target as InfoMemoryFragment
                val destination = fragment.findNavController().previousBackStackEntry?.destination
                // The condition short-circuits: popBackStack is attempted only when the previous
                // entry is the dashboard. navigateToDashboard runs when there is no previous
                // entry, when that entry is another screen, or when the pop returns false. Opened
                // from the dashboard, the pop succeeds and nothing else runs.
                if (destination == null || destination.id != R.id.dashboardFragment || !fragment.findNavController().popBackStack()) {
                    val activity = fragment.activity as MainActivity
                    activity.navigateToDashboard()
                }
            }

            23 -> {
                val fragment = target as IntroFragment
                // The first-start flag is cleared before the interstitial decision, so it is
                // stored on both the interstitial and direct paths.
                AppUtils.setBooleanPref(fragment.requireContext(), "FIRST_START", false)
                val adProvider = fragment.mainViewModel.analysisResult
                if(adProvider != null) {
                    val activity = fragment.requireActivity()
                    // An available analysisResult shows an interstitial with the continuation
                    // built by androidx.room.i_2(fragment, 19); otherwise navigateNext runs at
                    // once.
                    adProvider.showInterstitial(activity, androidx.room.i_2(fragment, 19))
                } else {
                    fragment.navigateNext()
                }
            }

            24 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }

            25 -> {
                val fragment = target as IntroProgressFragment
                val mainViewModel = fragment.mainViewModel
                // cancelled is checked first, so completed is read only when cancelled is false.
                // When neither is set, the intro finishes through completeIntro without any
                // dialog.
                val cancelled = mainViewModel.cancelled
                if (cancelled) {
                    // The dismiss action is built before the shown-flag check; once the dialog has
                    // been shown, a later click on this path does nothing else.
                    val onDismiss = ProgressDismissAction(fragment, 0)
                    if (cancelled) {
                        val viewModel = fragment.viewModel
                        // The language dialog is shown only once
                        if (!viewModel.isLanguageDialogShown) {
                            // The flag is set before show, so another tap while the sheet is open
                            // cannot stack a second one.
                            viewModel.isLanguageDialogShown = true
                            val context = fragment.requireContext()
                            // This sheet inflates dialog_language, whose three buttons map to
                            // LanguageClickListener indices 1, 2 and 3, each given the dialog and
                            // the analytics instance.
                            val dialog = BottomSheetDialog(context, R.style.CustomAlertDialog)
                            val dialogView = LayoutInflater.from(fragment.requireContext())
                                .inflate(R.layout.dialog_language, null)
                            val analytics = Firebase.analytics
                            dialogView.findViewById<AppCompatButton>(R.id.selectFirstBtn)
                                .setOnClickListener(LanguageClickListener(fragment, dialog, analytics, 1))
                            dialogView.findViewById<AppCompatButton>(R.id.selectSecondBtn)
                                .setOnClickListener(LanguageClickListener(fragment, dialog, analytics, 2))
                            dialogView.findViewById<AppCompatButton>(R.id.selectThreadBtn)
                                .setOnClickListener(LanguageClickListener(fragment, dialog, analytics, 3))
                            // Back presses and outside touches are disabled, so the sheet closes
                            // only when code holding it dismisses it, such as the button listeners
                            // that receive it. The dismiss listener then runs
                            // ProgressDismissAction(fragment, 0).
                            dialog.setOnDismissListener(DismissListener(1, onDismiss))
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setContentView(dialogView)
                            dialog.show()
                        }
                    }
                } else {
                    val completed = mainViewModel.completed
                    if (completed) {
                        // The completed path differs from the cancelled one only in its layout
                        // dialog_language_ph, its two buttons with indices 4 and 0,
                        // DismissListener tag 0 and ProgressDismissAction(fragment, 1).
                        val onDismiss = ProgressDismissAction(fragment, 1)
                        if (completed) {
                            val viewModel = fragment.viewModel
                            if (!viewModel.isLanguageDialogShown) {
                                viewModel.isLanguageDialogShown = true
                                val context = fragment.requireContext()
                                val dialog = BottomSheetDialog(context, R.style.CustomAlertDialog)
                                val dialogView = LayoutInflater.from(fragment.requireContext())
                                    .inflate(R.layout.dialog_language_ph, null)
                                val analytics = Firebase.analytics
                                dialogView.findViewById<AppCompatButton>(R.id.selectFirstBtn)
                                    .setOnClickListener(LanguageClickListener(fragment, dialog, analytics, 4))
                                dialogView.findViewById<AppCompatButton>(R.id.selectSecondBtn)
                                    .setOnClickListener(LanguageClickListener(fragment, dialog, analytics, 0))
                                dialog.setOnDismissListener(DismissListener(0, onDismiss))
                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setContentView(dialogView)
                                dialog.show()
                            }
                        }
                    } else {
                        fragment.completeIntro()
                    }
                }
            }

            26 -> {
                val fragment = target as JunkFragment
                fragment.context?.also {
                    // The clean time is stored only while the fragment has a context; a detached
                    // fragment skips it, but the rest of the case still runs.
                    AppUtils.setLongPref(it, "LAST_JUNK_CLEAN", System.currentTimeMillis())
                }
                // Every list in the progressLiveData map is flattened into one list, so {a=[x, y],
                // b=[z]} gives [x, y, z]. A null value leaves the list empty, and a non-Map value
                // throws at the cast.
                val errors = ArrayList<FileItem>()
                (fragment.mainViewModel.progressLiveData.value as Map<*, List<FileItem>>?)?.also { map -> map.entries.forEach { e -> errors.addAll(e.value) } }
                // Outside DEMO mode the files and their MediaStore rows are deleted and published
                // as the cleaned list.
                if(!fragment.mainViewModel.isActive()) {
                    val context = fragment.requireContext().applicationContext
                    // Deletion runs on BackgroundExecutor with the application context, so it does
                    // not hold the fragment; removeFromCache is called only for paths whose delete
                    // returned true.
                    BackgroundExecutor.execute { errors.forEach { if (File(it.path).delete()) removeFromCache(context, it.path, null) } }
                    // The list is published at once on the click thread, before the background
                    // deletions finish, and it holds every collected item whether or not its
                    // delete succeeded.
                    fragment.mainViewModel.errorLiveData.value = errors
                }
                val b = Bundle()
                b.putString("type", "JUNK_CLEAN")
                val destination = fragment.findNavController().currentDestination
                // The destination check stops a repeated tap from navigating again once the
                // progress screen is on top; the JUNK_CLEAN bundle goes along whether or not files
                // were deleted.
                if (destination != null && destination.id == R.id.junkFragment) {
                    fragment.findNavController()
                        .navigate(R.id.action_junkFragment_to_progressFragment, b)
                }
            }

            27 -> {
                val fragment = target as JunkSuccessFragment
                fragment.findNavController().navigate(R.id.dashboardFragment)
            }

            28 -> {
                val fragment = target as FileManagerFragment
                val destination = fragment.findNavController().previousBackStackEntry?.destination
                // Same dashboard-return logic as case 22, for FileManagerFragment.
                if (destination == null || destination.id != R.id.dashboardFragment || !fragment.findNavController().popBackStack()) {
                    val activity = (fragment.activity as MainActivity)
                    activity.navigateToDashboard()
                }
            }

            else -> {
                val fragment = target as PermissionIntroAFragment
                val bundle = Bundle()
                fragment.context?.also {
                    // showPolicy is added only when the fragment has a context and
                    // ALREADY_AGREED_1 reads false; a detached fragment navigates with an empty
                    // bundle.
                    if (!AppUtils.getBooleanPref(it, "ALREADY_AGREED_1")) {
                        bundle.putBoolean("showPolicy", true)
                    }
                }
                // The bundle is passed as the dashboard destination's arguments.
                fragment.findNavController().navigate(R.id.dashboardFragment, bundle)
            }
        }
    }
}
