/*
 * Routes switch toggles from several notification, intro and battery screens by an integer code,
 * casting typeFrom to the screen that the code names. Codes 0, 1 and 2 post a DelayedTaskRunner on
 * the main thread 300 ms after the switch turns on. Code 4 refreshes the intro button state on
 * every toggle, and any other code opens battery optimization settings when the switch turns on. A
 * code that does not match the screen's type fails the cast with ClassCastException.
 */
package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.widget.CompoundButton
import app.battery.DelayedTaskRunner
import app.ui.permission.BatteryPermissionFragment
import com.utils.antivirustoolkit.ui.intro.IntroFragment

class CheckedChangeListener(typeFrom: Any, type: Int) :
    CompoundButton.OnCheckedChangeListener {
    val typeFrom: Any
    val type: Int

    init {
        this.typeFrom = typeFrom
        this.type = type
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment0: NotificationTypeBFragment =
                    typeFrom as NotificationTypeBFragment
                if (isChecked) {
                    // A new Handler is made per toggle and nothing is cancelled on uncheck, so
                    // turning the switch on twice queues two runners and turning it off leaves a
                    // queued one in place.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTaskRunner(fragment0, 1), 300
                    )
                }
            }

            1 -> {
                val fragment1: NotificationTypeDialogFragment =
                    typeFrom as NotificationTypeDialogFragment
                if (isChecked) {
                    // This uses the same 300 ms delay as code 0, but the runner gets code 2 and
                    // this dialog fragment; code 2 below passes runner code 4.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTaskRunner(fragment1, 2), 300
                    )
                }
            }

            2 -> {
                val fragment2: NotificationTypeFDialog =
                    typeFrom as NotificationTypeFDialog
                if (isChecked) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTaskRunner(fragment2, 4), 300
                    )
                }
            }

            4 -> {
                val fragment: IntroFragment = typeFrom as IntroFragment
                // The first value is true only when finishedLiveData holds exactly false, while a
                // null value (nothing set yet) gives false. For example, unfinished and checked
                // gives Pair(true, true).
                fragment.buttonState =
                    Pair(
                        fragment.mainViewModel.finishedLiveData
                            .getValue() == false, isChecked
                    )
                // This is called after the pair is replaced so the button reads the new state.
                fragment.updateButton()
            }

            else -> {
                val fragment3: BatteryPermissionFragment =
                    typeFrom as BatteryPermissionFragment
                // Unchecking does nothing here; only turning the switch on opens a settings
                // screen.
                if (isChecked) {
                    val context: Context = fragment3.requireActivity()


                    val powerManager: PowerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val packageName: String = context.getPackageName()
                    val intent: Intent = Intent()
                    // If the app is not yet exempt, the per-app request screen is targeted with a
                    // package: URI naming this app. If it is already exempt, the general
                    // optimization list opens instead, with no data attached.
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        // App is not in the battery optimization whitelist, request permission
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        intent.setData(Uri.parse("package:$packageName"))
                    } else {
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    }
                    val packageManager: PackageManager = context.getPackageManager()
                    // resolveActivity returns null when no installed activity handles the intent,
                    // and then the plain Settings screen opens instead, so startActivity is never
                    // called with an unresolved intent.
                    val resolveInfo: ComponentName? = intent.resolveActivity(packageManager)
                    if (resolveInfo != null) {
                        context.startActivity(intent)
                    } else {
                        val fallbackIntent: Intent = Intent(Settings.ACTION_SETTINGS)
                        context.startActivity(fallbackIntent)
                    }
                }
            }
        }
    }
}
