/*
 * Base for full-screen permission bottom sheets that cannot be cancelled. onCreateDialog applies
 * the full-screen style before the dialog is built, blocks cancellation and removes window
 * animation. onStart stretches the sheet to full height and hides the system bars. Subclasses
 * supply the content view and any view setup, which run from onCreateView and onViewCreated. The
 * sheet dismisses itself on resume once the app is ignoring battery optimization.
 */
package app.ui.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.antivirustoolkit.R
import app.ui.DialogShowListener

abstract class PermissionBottomSheetFragment : BottomSheetDialogFragment() {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog, because the dialog takes its theme when
        // it is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Setting isCancelable to false stops back-press cancellation; outside touches are turned
        // off separately on the dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        window?.setWindowAnimations(R.style.NoAnimation)
        window?.setDimAmount(0.8f)

        dialog.setOnShowListener(DialogShowListener(this, 7))
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(inflater, container)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            dismiss()
        }
    }

    final override fun onStart() {
        super.onStart()
        // Dialogs that are not bottom sheets are left unchanged.
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // A MATCH_PARENT height makes the sheet fill the window rather than wrap its content.
        sheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialog.window?.let { window ->
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )

            // The hidden bars' insets are consumed, so the sheet keeps the full window.
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView,
                OnApplyWindowInsetsListener { _, _ -> WindowInsetsCompat.CONSUMED }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    abstract fun setupView(view: View)
}
