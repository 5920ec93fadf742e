/*
 * Runs one of three fragment actions on click, chosen by the type given at construction: pop the
 * navigation back stack, pass the sort dialog's selection to its callback and close it, or close
 * the battery dialog. The fragment is cast to the class that type expects, so a mismatched pair
 * throws ClassCastException only when the view is clicked.
 */
package app.permissions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.sort.AppsSortDialogFragment
import app.ui.permission.BatteryPermissionFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment

class ActionClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    companion object {
        private const val NAV_BACK = 0
        private const val SORT_DIALOG = 1
    }

    override fun onClick(v: View?) {
        when (type) {
            NAV_BACK -> {
                (fragment as PermissionRequestFragment).findNavController().popBackStack()
            }
            SORT_DIALOG -> {
                (fragment as AppsSortDialogFragment).run {
                    // The selection (the order the adapter marks) is delivered before the dialog
                    // is dismissed.
                    val selected = sortType
                    callback?.invoke(selected)
                    dismiss()
                }
            }
            else -> {
                (fragment as BatteryPermissionFragment).run {
                    // Every type other than 0 and 1 lands here; after dismiss, onGranted, if set,
                    // receives false.
                    dismiss()
                    onGranted?.invoke(false)
                }
            }
        }
    }
}
