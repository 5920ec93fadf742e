/*
 * Shows a switch-based notification prompt sheet from dialog_notification_type_b on top of
 * BaseSheetFragment's shell, with a heavier dim. Turning the switch on goes through
 * CheckedChangeListener code 0, which runs DelayedTaskRunner code 1 after 300 ms. The right icon
 * and the container use ActionClickListener codes 0 and 1. On resume the base class dismisses the
 * sheet once permission is granted, and otherwise this class resets the switch.
 */
package app.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.background.MainActivityCallback
import app.cloud.SectionUtils
import app.ui.binding.SwitchCardBaseBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

class NotificationTypeBFragment : BaseSheetFragment() {
    var viewModel: MainActivityCallback? = null
    lateinit var binding: SwitchCardBaseBinding
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_notification_type_b,
            container,
            false
        )
        return binding.root
    }

    override fun setupView(view: View) {}


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super runs first, so the base window setup is applied and its 0.8 dim is then replaced
        // by 0.9.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setDimAmount(0.9f)
        }

        return dialog
    }

    override fun onResume() {
        super.onResume()

        val activity: FragmentActivity? = getActivity()
        // Without permission the switch goes back off, so returning without granting leaves it
        // unchecked. If it was on, the listener fires with isChecked false, which does nothing for
        // code 0.
        if (!(activity as MainActivity).hasNotificationPermission()) {
            binding.switchView.isChecked = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val blinkView = binding.blinkView

        // This is the same density-scaled call as in NotificationTypeAFragment; at density 3.0 it
        // gets -600f and 1500.
        SectionUtils.animateTranslationX(
            blinkView,
            -(200 * Resources.getSystem().displayMetrics.density).toInt().toFloat(),
            (500 * Resources.getSystem().displayMetrics.density).toInt()
        )

        binding.rightIcon.setOnClickListener(ActionClickListener(this, 0))

        // Set once per view; the reset in onResume changes isChecked, which fires this listener
        // only when the state actually flips.
        binding.switchView.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        binding.container.setOnClickListener(ActionClickListener(this, 1))
    }
}
