/*
 * Handles a dialog button press by picking one of five actions on target from type; which button
 * was pressed is ignored. The actions are: run a holder's task, apply a file conflict choice, open
 * the app's notification settings, confirm through a renderer's callback, or dismiss and run a
 * database callback. target is cast to the type each branch expects, so building the listener with
 * a mismatched pair throws on click.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.adapters.ObjectWrapper
import app.callbacks.Callback0
import app.callbacks.Callback3
import app.component.AppDatabase
import app.component.ComponentHolder
import app.log.getPrefs
import app.fileops.BaseFileManagerActivity
import app.fileops.ConflictResolutionCallback
import app.tasks.MultiTaskFunction
import com.google.android.gms.ads.mediation.customevent.a_2
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import com.utils.antivirustoolkit.R

class DialogClickListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> executeTaskHolderClick(
                target as ComponentHolder<*, *>
            )

            1 -> executeConflictClick(
                this.target as a_2
            )

            2 -> executeNotificationSettingsClick(
                target as ObjectWrapper<*>
            )

            3 -> executeRestrictionClick(
                target as ChartRenderer
            )

            else -> executeDialogClick(
                target as AppDatabase
            )
        }
    }

    /**
     * The dialog is dismissed before the task runs, so it is already closed even if the task
     * throws.
     */
    private fun executeTaskHolderClick(holder: ComponentHolder<*, *>) {
        (holder.dialog as AlertDialog?)?.dismiss()
        (holder.task as MultiTaskFunction).invoke()
    }

    private fun executeConflictClick(holder: a_2) {
        val view = holder.d_2 as View
        // Maps the checked radio button to a resolution code. Any other button, or no button
        // checked (RadioGroup then reports -1), falls to 2.
        val resId = when (view.findViewById<RadioGroup>(R.id.conflict_dialog_radio_group).checkedRadioButtonId) {
            R.id.conflict_dialog_radio_skip -> 1
            R.id.conflict_dialog_radio_merge -> 3
            R.id.conflict_dialog_radio_keep_both -> 4
            else -> 2
        }

        val checked = view.findViewById<MyAppCompatCheckbox>(R.id.conflict_dialog_apply_to_all).isChecked
        val prefs = (holder.b as BaseFileManagerActivity).getPrefs().prefs as SharedPreferences
        // The choice and the apply-to-all flag are both saved before the callback runs, as two
        // separate asynchronous edits.
        prefs.edit().putBoolean("last_conflict_apply_to_all", checked).apply()
        prefs.edit().putInt("last_conflict_resolution", resId).apply()

        (holder.c as ConflictResolutionCallback).invoke(resId, checked)
    }

    private fun executeNotificationSettingsClick(wrapper: ObjectWrapper<*>) {
        val activity = wrapper.delegate as Activity

        // The extra names this activity's own package, so the system screen opens on this app's
        // notification settings.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }
        activity.startActivity(intent)
    }

    private fun executeRestrictionClick(renderer: ChartRenderer) {
        val onConfirm = renderer.callback as Callback3
        // The callback fires before the dialog is dismissed, and a null dialog skips the dismiss.
        onConfirm.invoke("", 0, false)
        renderer.dialog?.dismiss()
    }

    private fun executeDialogClick(database: AppDatabase) {
        (database.dialog as AlertDialog?)?.dismiss()
        (database.callback as Callback0).invoke()
    }
}
