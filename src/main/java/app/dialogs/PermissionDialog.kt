/*
 * Explains in a bottom sheet why a permission is needed and lets the user go on or decline.
 * onCreateView inflates the layout into binding, and onCreateDialog expands the sheet when it is
 * shown. onViewCreated then picks the message string from the PermissionType passed at
 * construction and wires the buttons, with the positive one handing control to the Callback0.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.callbacks.Callback0
import app.model.PermissionType
import app.ui.binding.DialogBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class PermissionDialog(
    val permission: PermissionType,
    val callback: Callback0
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding2

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The cast result is unused; a missing or foreign host is only logged
        try {
            val activity = (activity) as MainActivity
        } catch (error: Exception) {
            error.printStackTrace()
        }

        binding.run {
            // This when is used as a value and has no else branch, so any new PermissionType
            // constant needs its own string here before the code compiles.
            val message = when(permission) {
                PermissionType.STORAGE -> R.string.permission_storage_request
                PermissionType.LOCATION -> R.string.permission_location_request
                PermissionType.USAGE -> R.string.permission_usage_request
                PermissionType.AUTOSTART -> R.string.permission_autostart_request
            }
            descriptionText.text = (getString(message))

            // Unlike the negative button, this one leaves the sheet open; closing it after the
            // callback runs is up to the caller.
            positiveButton.setOnClickListener { callback.invoke() }
            negativeButton.setOnClickListener { dismiss() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can only be found after the dialog is shown, so the lookup waits for the
        // show listener, and a missing view leaves the default state.
        dialog.setOnShowListener {
            // Shows the sheet fully expanded
            val sheet = dialog.findViewById<View>(com.utils.antivirustoolkit.R.id.design_bottom_sheet)
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?): View {
            binding = DataBindingUtil.inflate<DialogBinding2>(
                inflater, R.layout.dialog_permission, container, false,
                DataBindingUtil.getDefaultComponent()
            ).also {
                setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
            }
            return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Same host check as in onViewCreated; a failed cast is only logged.
        try {
            val activity = (activity) as MainActivity
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

}
