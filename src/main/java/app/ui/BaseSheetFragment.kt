/*
 * Gives subclasses a shared full-screen bottom sheet dialog that the user cannot cancel. Control
 * runs from onCreateDialog (theme, no cancel, no window animation, 0.8 dim, show listener) to
 * onCreateView, which hands inflation to createContentView. It then goes to onViewCreated, which
 * hands wiring to setupView, and to onStart, which resizes the sheet and sets immersive window
 * flags. When the dialog appears, DialogShowListener code 0 expands it, and onResume closes the
 * sheet once MainActivity reports notification permission.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

abstract class BaseSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme is set before the dialog is made from it (onCreateView runs too late).
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // With both flags off, back presses and outside taps leave the sheet open, so within this
        // class the sheet only closes from onResume.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.NoAnimation)
        }
        val window1: Window? = dialog.getWindow()
        if (window1 != null) {
            // Subclasses that call super first can replace this dim afterwards, as
            // NotificationTypeBFragment does with 0.9.
            window1.setDimAmount(0.8f)
        }
        // Code 0 must be paired with a BaseSheetFragment because the listener casts to it; it
        // clears the sheet's background, padding and clipping, locks dragging and expands the
        // sheet.
        dialog.setOnShowListener(DialogShowListener(this, 0))
        return dialog
    }

    /**
     * Final, so subclasses supply their layout only through createContentView, and the view it
     * returns becomes the sheet content.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(inflater, container)
    }

    override fun onResume() {
        super.onResume()

        val activity: FragmentActivity? = getActivity()
        // This check runs on every resume, so coming back from a settings screen after granting
        // the permission closes the sheet.
        if ((activity as MainActivity).hasNotificationPermission()) {
            this.dismiss()
        }
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupView(view: View)

    final override fun onStart() {
        super.onStart()
        // The system bars are hidden (immersive), so their insets are consumed and the sheet
        // keeps the full window.
        val listener = OnApplyWindowInsetsListener { _, _ -> WindowInsetsCompat.CONSUMED }
        val dialog: Dialog? = getDialog()
        val bottomSheetDialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        if (bottomSheetDialog != null) {
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val params: ViewGroup.LayoutParams? = bottomSheet?.layoutParams
            // A missing sheet view or missing layout params skip this silently through the safe
            // calls.
            params?.height = -1
            val window: Window? = bottomSheetDialog.window
            window?.decorView?.systemUiVisibility = 4102
            val decorView: View? = window?.decorView
            if (decorView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(decorView, listener)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after createContentView, so subclasses can use bindings made there; subclasses
        // that override onViewCreated must call super to keep it.
        setupView(view)
    }
}
