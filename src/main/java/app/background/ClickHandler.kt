/*
 * Routes taps from many screens through one listener: the case number picks a branch, and target
 * and payload are cast to what that branch needs, usually a view holder or fragment plus the item
 * the row shows. Most branches reach a fragment through a holder's callback, so that callback must
 * be the fragment type the branch casts to. Branches write preferences through AppUtils, dismiss
 * dialogs, navigate, or start other apps through intents. Case 14 builds a policy dialog whose
 * close button is another ClickHandler with case 13, so the class also wires listeners for its own
 * dialogs.
 */
package app.background

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.appinfo.AppInfoHelper
import app.base.SectionViewHolder
import app.dispatch.ListViewHolder
import app.dispatch2.SwitchingLambda
import app.model.FileItem
import app.monitoring.ui.AppViewHolder
import app.permissions.PermissionRequestViewHolder
import prefs.AppUtils
import app.recommend.RecommendationViewHolderA
import app.recommend.RecommendationViewHolderB
import app.recommend.RecommendationViewHolderBase
import app.recommend.RecommendationViewHolderC
import app.scan.ScanItemWrapper
import app.sensors.ui.SensorViewHolder
import app.model.FileSection
import app.model.PermissionType
import app.scan.ScanType2
import app.ui.SwitchClickListener
import app.ui2.IntroViewHolder
import app.usage.AppUsageData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment
import com.utils.antivirustoolkit.ui.native_ads.NativeRatingView
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment
import ui.dashboard.DashboardItemHolder

/**
 * Keeps no state beyond the three values fixed at construction, so one instance can be set on a
 * view and reused for every tap.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Values with no branch of their own, including 3, 4 and anything above 17, go to the else
     * branch and must come with a RecommendationViewHolderC target.
     */
    val caseIndex: Int
    /**
     * The object the branch acts on; its type depends on caseIndex and is checked only by the cast
     * in onClick.
     */
    val target: Any?
    val payload: Any?

    constructor(caseIndex: Int, target: Any?, payload: Any?) {
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
    }

    /**
     * Fixes case 1, with the dialog as target and the activity as payload, matching the casts that
     * branch makes.
     */
    constructor(activity: MainActivity, dialog: AlertDialog) {
        caseIndex = 1
        target = dialog
        payload = activity
    }

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val ratingView = target as NativeRatingView
                val activity = payload as MainActivity
                val rating = ratingView.getRating()
                // The rated flag is set before the rating is read, so the prompt counts as
                // answered whichever path follows.
                AppUtils.setBooleanPref(activity, "ALREADY_RATED", true)
                // Example: 4.0 or more opens the market link with the package name appended; 3.5
                // takes the feedback email branch.
                if (rating >= 4.0f) {
                    val uri = Uri.parse(
                        activity.getString(R.string.market_link) +
                                activity.packageName
                    )
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(activity.getString(R.string.feedback_email))
                    )
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.app_name) + " Feedback"
                    )
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "")

                    // The selector limits resolution to apps handling mailto:, while the chooser
                    // still carries the send intent with its address, subject and empty body.
                    val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                    }
                    emailIntent.selector = selectorIntent

                    activity.startActivity(Intent.createChooser(emailIntent, "Send email..."))
                }
                // The exit dialog is dismissed on both paths; the ?. call skips this when the
                // activity holds none.
                activity.exitDialog?.dismiss()
            }

            1 -> {
                val activity = payload as MainActivity
                val dialog = target as AlertDialog
                // Sets the agreement flag to false and closes the dialog, the same steps cases 8,
                // 12 and 13 take from fragments.
                AppUtils.setBooleanPref(activity, "ALREADY_AGREED_1", false)
                dialog.dismiss()
            }

            2 -> {
                val holder = target as SensorViewHolder
                val modell = payload as SensorModel
                val fragment = holder.callback as SensorCalibrationFragment
                // Only the tapped sensor is selected and the sensor list is emptied before
                // navigation starts, so the view model holds one selection.
                fragment.mainViewModel.selectedSensorsLiveData.value = mutableListOf(modell)
                fragment.mainViewModel.sensorsLiveData.value = ArrayList()
                fragment.navigateToCalibration(modell)
            }

            5 -> {
                val listViewHolder = target as ListViewHolder
                val fileItem = payload as FileItem
                // A plain tap on this row runs the holder's long-press handling for the file.
                listViewHolder.onItemLongPress(fileItem)
            }

            6 -> {
                val callback = target as (String) -> Unit
                // Only the package name of the wrapped scan item reaches the callback.
                val packageName = (payload as ScanItemWrapper).item.packageName
                callback.invoke(packageName)
            }

            7 -> {
                val holder = target as AppViewHolder
                val usageData = payload as AppUsageData
                val fragment = holder.callback as AppsMonitoringFragment
                // The details destination receives the package name under the key "package".
                val bundle = Bundle().apply { putString("package", usageData.packageName) }
                fragment.findNavController()
                    .navigate(R.id.appsMonitoringDetailsFragment, bundle)
            }

            8 -> {
                val fragment = target as DashboardFragment
                val dialog = payload as AlertDialog
                // context is null once the fragment is detached; the preference write is then
                // skipped, but the dialog still closes.
                fragment.context?.let { AppUtils.setBooleanPref(it, "ALREADY_AGREED_1", false) }
                dialog.dismiss()
            }

            9 -> {
                val dashboardItemHolder = target as DashboardItemHolder
                val appSectionModel = payload as AppSectionModel
                val dashboardFragment = dashboardItemHolder.callback as DashboardFragment
                // The section model goes straight to the dashboard fragment that owns the holder.
                dashboardFragment.openSection(appSectionModel)
            }

            10 -> {
                val context = target as IntroViewHolder
                val scanType = payload as ScanType2
                val introFragment = context.callback as IntroFragment

                // The tap hint is hidden. The auto-scroll task is posted with zero delay, so it
                // runs on a later pass of the handler's queue, not during this click.
                introFragment.binding.hintText.visibility = View.GONE
                introFragment.handler.postDelayed(introFragment.autoScrollTask, 0L)

                // A new bottom sheet is built on every tap, and its OK button gets a
                // SwitchClickListener holding that sheet, with case 24.
                val bottomSheetDialog = BottomSheetDialog(
                    introFragment.requireContext(),
                    R.style.CustomAlertDialog
                )
                // Scan types not listed fall back to the Wi-Fi title and description.
                val dialogView =
                    LayoutInflater.from(introFragment.requireContext())
                        .inflate(R.layout.dialog_information, null)
                (dialogView.findViewById<View>(R.id.title) as TextView).text =
                    when (scanType) {
                        ScanType2.BATTERY_INFO -> introFragment.getString(R.string.battery_info)
                        ScanType2.DEVICE_INFO -> introFragment.getString(R.string.device_info)
                        ScanType2.FILE_MANGER -> introFragment.getString(R.string.file_manager)
                        ScanType2.APP_MONITORING -> introFragment.getString(R.string.app_monitoring)
                        ScanType2.SENSORS_CALIBRATION -> introFragment.getString(R.string.sensors_calibration)
                        ScanType2.JUNK -> introFragment.getString(R.string.main_junk)
                        ScanType2.DEVICE_MEMORY -> introFragment.getString(R.string.device_memory)
                        ScanType2.ABOUT -> introFragment.getString(R.string.section_about)
                        ScanType2.ANTIVIRUS -> introFragment.getString(R.string.antivirus)
                        else -> introFragment.getString(R.string.wifi_info)
                    }
                (dialogView.findViewById<View>(R.id.description) as TextView).text =
                    when (scanType) {
                        // Title and description come from separate when blocks, so a new scan type
                        // needs an entry in both or it shows the Wi-Fi text.
                        ScanType2.ANTIVIRUS -> introFragment.getString(R.string.antivirus_desc_long)
                        ScanType2.APP_MONITORING -> introFragment.getString(R.string.app_monitoring_desc_long)
                        ScanType2.BATTERY_INFO -> introFragment.getString(R.string.battery_info_desc_long)
                        ScanType2.DEVICE_INFO -> introFragment.getString(R.string.device_info_desc_long)
                        ScanType2.FILE_MANGER -> introFragment.getString(R.string.file_manager_desc_long)
                        ScanType2.SENSORS_CALIBRATION -> introFragment.getString(R.string.sensors_calibration_desc_long)
                        ScanType2.DEVICE_MEMORY -> introFragment.getString(R.string.device_memory_desc_long)
                        ScanType2.JUNK -> introFragment.getString(R.string.junk_desc)
                        ScanType2.ABOUT -> introFragment.getString(R.string.section_about_desc)
                        else -> introFragment.getString(R.string.wifi_info_desc_long)
                    }
                dialogView.findViewById<View>(R.id.okBtn)
                    .setOnClickListener(SwitchClickListener(bottomSheetDialog, 24))
                bottomSheetDialog.setContentView(dialogView)
                bottomSheetDialog.show()
            }


            11 -> {
                val sectionViewHolder = target as SectionViewHolder
                val pair = payload as Pair<*, *>
                val fragment = sectionViewHolder.callback as FileManagerFragment
                val fileSection = pair.first as FileSection
                // While the view model reports active, the section stays closed and only a toast
                // is shown.
                if (fragment.mainViewModel.isActive()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Unavailable in demo mode",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The section travels as its toString() text under the key "section".
                    val bundle = Bundle().apply { putString("section", fileSection.toString()) }
                    val navController = fragment.findNavController()
                    // Navigation runs only while the file manager is the current destination, so a
                    // repeated tap after the first navigation does nothing.
                    if (navController.currentDestination?.id == R.id.fileManagerFragment) {
                        navController.navigate(
                            R.id.action_fileManagerFragment_to_fileManagerDetailsFragment,
                            bundle
                        )
                    }
                }
            }

            12 -> {
                val fragment = target as PermissionIntroAFragment
                val dialog = payload as AlertDialog
                fragment.context?.let { AppUtils.setBooleanPref(it, "ALREADY_AGREED_1", false) }
                dialog.dismiss()
            }

            13 -> {
                val fragment = target as PermissionRequestFragment
                val dialog = payload as AlertDialog
                fragment.context?.let { AppUtils.setBooleanPref(it, "ALREADY_AGREED_1", false) }
                dialog.dismiss()
            }

            14 -> {
                val permissionRequestViewHolder = target as PermissionRequestViewHolder
                val pair = payload as Pair<*, *>
                val fragment = permissionRequestViewHolder.callback as PermissionRequestFragment
                val permissionType = pair.first as PermissionType
                // If agreement is still missing, the policy dialog is shown; once agreed,
                // takeUnless yields null and the run block requests storage permission. A null
                // context also reaches that run block.
                if (permissionType == PermissionType.STORAGE) {
                    fragment.context?.takeUnless {
                        AppUtils.getBooleanPref(it, "ALREADY_AGREED_1")
                    }?.let {
                        val switchingLambda3 = SwitchingLambda(fragment, 11)
                        // The dialog is built only while the fragment has an activity; otherwise
                        // the tap does nothing for storage.
                        if (fragment.activity != null) {
                            val dialog = AlertDialog.Builder(
                                fragment.activity!!,
                                R.style.CustomAlertDialog
                            ).create()
                            val dialogView = fragment.layoutInflater
                                .inflate(R.layout.dialog_policy, null)
                            val window = dialog.window
                            window?.setLayout(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val okButton = dialogView.findViewById<View>(R.id.okBtn)
                            val closeButton = dialogView.findViewById<View>(R.id.closeBtn)
                            val checkBox = dialogView.findViewById<CheckBox>(R.id.policy_agreement)
                            val policyText = dialogView.findViewById<TextView>(R.id.policy_text)
                            policyText.movementMethod = LinkMovementMethod.getInstance()
                            // OK starts disabled at half opacity; the checkbox listener is the
                            // only thing here that is given the button.
                            okButton.isEnabled = false
                            okButton.alpha = 0.5f
                            checkBox.setOnCheckedChangeListener(
                                CheckedChangeListener(
                                    okButton,
                                    3
                                )
                            )
                            okButton.setOnClickListener(
                                ClickListener(
                                    fragment,
                                    switchingLambda3,
                                    5,
                                    dialog
                                )
                            )
                            // Close reuses this class with case 13, which clears the agreement
                            // flag and dismisses the dialog.
                            closeButton.setOnClickListener(ClickHandler(13, fragment, dialog))
                            window?.setGravity(Gravity.CENTER)
                            dialog.setView(dialogView)
                            // Touches outside the dialog don't close it, so it is closed from its
                            // buttons.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }
                    } ?: run {
                        (fragment.activity as MainActivity).requestStoragePermission()
                    }
                }
                // The permission checks are separate ifs, not a when, and each type matches at
                // most one of them.
                if (permissionType == PermissionType.USAGE) {
                    (fragment.activity as MainActivity).startActivity(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    )
                }
                if (permissionType == PermissionType.AUTOSTART) {
                    AppInfoHelper(fragment.requireContext()).showProtectedAppsDialog()
                    // The auto-start flag is set as soon as the protected-apps dialog is shown,
                    // and onResume is called directly here, not by the system.
                    fragment.autoStartGranted = true
                    fragment.onResume()
                }
            }

            // Cases 15 to 17 and else differ only in the holder class they cast to; each one
            // records the scan type through the holder's RecommendationView callback.
            15 -> {
                val holder = target as RecommendationViewHolderA
                val scanType = payload as ScanType2
                (holder.callback as RecommendationView).recordSectionShown(scanType)
            }

            16 -> {
                val holder = target as RecommendationViewHolderB
                val scanType = payload as ScanType2
                (holder.callback as RecommendationView).recordSectionShown(scanType)
            }

            17 -> {
                val holder = target as RecommendationViewHolderBase
                val scanType = payload as ScanType2
                (holder.callback as RecommendationView).recordSectionShown(scanType)
            }

            else -> {
                val holder = target as RecommendationViewHolderC
                val scanType = payload as ScanType2
                (holder.callback as RecommendationView).recordSectionShown(scanType)
            }
        }
    }
}
