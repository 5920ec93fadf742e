/*
 * Asks the user to confirm a delete in a bottom sheet. onCreateView inflates the two-button layout
 * into binding, onCreateDialog makes the sheet open fully expanded once it is shown, and
 * onViewCreated wires the buttons. The negative button only dismisses; the positive one dismisses
 * and then invokes the DetailsMenuAction given at construction, so what gets deleted is decided by
 * the caller.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.filemanager.details.DetailsMenuAction
import app.ui.binding.DialogButtonsBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class DeleteConfirmDialog(
    val callback: DetailsMenuAction
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogButtonsBaseBinding

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The cast result is unused; a missing or foreign host is only logged
        try {
            val activity = (activity) as MainActivity
        } catch (error: Exception) {
            error.printStackTrace()
        }

        binding.run {
            negativeButton.setOnClickListener { dismiss() }
            // The sheet closes, then the callback runs the delete.
            positiveButton.setOnClickListener { dismiss(); callback.invoke() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can only be looked up once the dialog is showing, so the lookup sits in
        // the show listener, and a missing view leaves the default sheet state.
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
            binding = DataBindingUtil.inflate<DialogButtonsBaseBinding>(
                inflater, R.layout.dialog_delete_approving, container, false,
                DataBindingUtil.getDefaultComponent()
            ).also {
                setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
            }
            return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Same host check as in onViewCreated; apart from the logging, dismissal has no further
        // effect here.
        try {
            val activity = (activity) as MainActivity
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

}
