/*
 * Turns a switch toggle into a system action for two kinds of rows, chosen by the `itemType` given
 * when the listener is built: `EnergySwitchAdapter` passes `0` for energy rows, and any other
 * value means a permission row. `onCheckedChanged` casts the stored view holder to the matching
 * holder type and takes the host fragment from its `callback`. Energy rows act whatever the new
 * checked state is, using the boolean captured in the pair at bind time. Permission rows act only
 * when switched on. Permission and activity results go to the host activity under request codes
 * 123, 1234 and 1.
 */
package app.battery2

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppInfoHelper
import app.background.CheckedChangeListener
import app.background.ClickHandler
import app.background.ClickListener
import app.dispatch2.SwitchingLambda
import app.model.EnergySource
import app.model.PermissionType
import app.permissions.PermissionIntroAViewHolder
import prefs.AppUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import java.util.Objects

/**
 * Handles the toggle switch in a row. The action depends on [itemType]:
 *
 * - `0`: energy switch row → requests the Bluetooth change, toggles Wi-Fi or
 *   opens its panel, or opens the Location, NFC or Display settings screen.
 * - anything else: permission switch row → when switched on, handles the
 *   row's permission.
 *
 * @param vh The view holder owning the switch view that triggered the event.
 * @param item The row's pair. For the energy row this is
 *             ([EnergySource], `Boolean` switchState); for the permission row
 *             its first value is the [PermissionType].
 * @param itemType Routing discriminator: `0` energy switch, else permission switch.
 */
class SwitchChangeListener(
    private val vh: RecyclerView.ViewHolder,
    private val item: Pair<*, *>,
    private val itemType: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * `isChecked` is read only by the permission branch, so an energy row does the same thing for
     * either direction of the toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (itemType) {
            0 -> {
                // ---- Energy switch row --------------------------------
                val vh = vh as EnergySwitchViewHolder
                val item = vh.callback as InfoBatteryFragment
                val src = this.item.first
                // This is the state stored when the row was bound, so it is the value before this
                // toggle. For example, `(WIFI, true)` means Wi-Fi was on.
                val curEnabled = this.item.second
                Objects.toString(src)
                // Exceptions from any energy branch are printed and swallowed, including a
                // `ClassCastException` if the pair's second value is not a `Boolean` or a missing
                // settings activity. The switch keeps its new position either way.
                try {
                    // These are separate `if`s rather than `else if`, but `src` can equal only one
                    // `EnergySource` constant, so at most one branch runs.
                    if (src == EnergySource.BLUETOOTH) {
                        // Bluetooth needs a runtime permission check on Android 12+.
                        item.batteryManager
                        val ctx4 = item.requireActivity()
                        val vh = curEnabled as Boolean
                        val ctxApi4 = ctx4
                        // API 31 is Android 12, where `BLUETOOTH_CONNECT` became a runtime
                        // permission. If it is denied, this tap only asks for it and nothing is
                        // toggled.
                        if (android.os.Build.VERSION.SDK_INT >= 31 &&
                            ContextCompat.checkSelfPermission(
                                ctxApi4,
                                android.Manifest.permission.BLUETOOTH_CONNECT
                            ) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(
                                ctxApi4,
                                arrayOf(android.Manifest.permission.BLUETOOTH_CONNECT),
                                123
                            )
                        } else {
                            // A stored `false` means Bluetooth was off, so the enable request is
                            // sent. A stored `true` sends the disable action instead.
                            val btIntent = if (!vh) {
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            } else {
                                Intent("android.bluetooth.adapter.action.REQUEST_DISABLE")
                            }
                            try {
                                // The inner catch covers only the launch, so a device with no
                                // handler for the intent shows a toast instead of reaching the
                                // outer catch.
                                ctxApi4.startActivityForResult(btIntent, 1234)
                            } catch (e: Exception) {
                                Toast.makeText(ctxApi4, "Something went wrong!", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    if (src == EnergySource.WIFI) {
                        // Before Android 10 Wi-Fi is toggled directly;
                        // later releases open the system Wi-Fi panel.
                        val batteryManager = item.batteryManager
                        val ctx = item.requireActivity()
                        // With `(WIFI, true)`, `flipped` is `false`, so `setWifiEnabled(false)` is
                        // called below API 29.
                        val flipped = !(curEnabled as Boolean)
                        val sdkInt = android.os.Build.VERSION.SDK_INT
                        // From API 29 (Android 10), apps cannot toggle Wi-Fi through
                        // `WifiManager`, so the settings panel is opened for the user instead.
                        if (sdkInt < 29) {
                            val wifiManager = batteryManager.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            wifiManager.setWifiEnabled(flipped)
                        } else {
                            // The action string is the platform's Wi-Fi settings panel, launched
                            // with request code 1.
                            ctx.startActivityForResult(Intent("android.settings.panel.action.WIFI"), 1)
                        }
                    }
                    if (src == EnergySource.GPS) {
                        item.batteryManager
                        val ctx = item.requireActivity()
                        val isEnabled = curEnabled as Boolean
                        // Location, NFC and display rows cannot change the setting themselves;
                        // they only open the matching system settings screen.
                        ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    if (src == EnergySource.NFC) {
                        item.batteryManager
                        val ctx = item.requireActivity()
                        val isEnabled = curEnabled as Boolean
                        ctx.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    }
                    if (src == EnergySource.SCREEN_TIMEOUT) {
                        item.batteryManager
                        val ctx = item.requireActivity()
                        val isEnabled = curEnabled as Boolean
                        ctx.startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // ---- Permission switch row ---------------------------
                // Only switching on is handled.
                val vh = vh as PermissionIntroAViewHolder
                // Switching a permission row off returns here, so only an off-to-on change starts
                // a permission flow.
                if (!isChecked) return
                // This cast is outside any try, so a pair whose first value is not a
                // `PermissionType` throws.
                val type = this.item.first as PermissionType
                val item = vh.callback as PermissionIntroAFragment
                if (type == PermissionType.STORAGE) {
                    val context = item.context
                    // A null context makes this condition false and falls to the `else` branch,
                    // which requests storage permission directly without the dialog.
                    if (context != null && !AppUtils.getBooleanPref(context, "ALREADY_AGREED_1")) {
                        val onAgree = SwitchingLambda(item, 10)
                        val act = item.activity
                        // With no attached activity, no dialog is built and the toggle has no
                        // effect.
                        if (act != null) {
                            val builder = AlertDialog.Builder(act, R.style.CustomAlertDialog)
                            val dialog = builder.create()
                            val v = item.layoutInflater.inflate(R.layout.dialog_policy, null)
                            val wnd = dialog.window
                            // `-2` is `WRAP_CONTENT` for both width and height.
                            wnd?.setLayout(-2, -2)
                            val okBtn = v.findViewById<View>(R.id.okBtn)
                            val closeBtn = v.findViewById<View>(R.id.closeBtn)
                            val cb = v.findViewById<CheckBox>(R.id.policy_agreement)
                            val policyText = v.findViewById<TextView>(R.id.policy_text)
                            policyText.movementMethod = LinkMovementMethod.getInstance()
                            // OK starts disabled and at half opacity. The checkbox listener on the
                            // next line is given the OK button.
                            okBtn.isEnabled = false
                            okBtn.alpha = 0.5f
                            cb.setOnCheckedChangeListener(CheckedChangeListener(okBtn, 2))
                            okBtn.setOnClickListener(ClickListener(item, onAgree, 4, dialog))
                            closeBtn.setOnClickListener(ClickHandler(12, item, dialog))
                            // `17` is `Gravity.CENTER`.
                            wnd?.setGravity(17)
                            dialog.setView(v)
                            // Tapping outside cannot dismiss the dialog, so it closes only through
                            // the OK or close button listeners.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }
                    } else {
                        // This cast throws if the activity is null or is not `MainActivity`.
                        val act2 = item.activity as MainActivity
                        act2.requestStoragePermission()
                    }
                }
                if (type == PermissionType.USAGE) {
                    val act = item.activity as MainActivity
                    act.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                }
                if (type == PermissionType.AUTOSTART) {
                    val ctx = item.requireContext()
                    AppInfoHelper(ctx).showProtectedAppsDialog()
                    // The flag is set as soon as the dialog is shown, before any choice in it.
                    // `onResume` is then called directly so the fragment's resume logic runs now.
                    item.autoStartGranted = true
                    item.onResume()
                }
            }
        }
    }
}
