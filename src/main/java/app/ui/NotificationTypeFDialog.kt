package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.background.MainActivityCallback
import app.cloud.animateFloatingEffect
import app.ui.binding.SettingsToggleBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity

/**
 * Simple Dialog Fragment
 * - Displays a customized layout (R.layout.dialog_notification_type_f).
 */
class NotificationTypeFDialog : BaseDialogFragment() {
    
    lateinit var presenter: MainActivityCallback
    
    override fun setupView(view: View) {
    
    }
    
    lateinit var binding: SettingsToggleBinding
    
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<SettingsToggleBinding>(
            inflater,
            R.layout.dialog_notification_type_f,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offsets are converted from dp to whole pixels using the display density.
        binding.blinkView.animateFloatingEffect(
            -(200 * Resources.getSystem().displayMetrics.density).toInt().toFloat(),
            (500 * Resources.getSystem().displayMetrics.density).toInt()
        )

        // Arrow tap reveals location toggle card and animates arrow.
        binding.arrowView.setOnClickListener {
            // Each tap adds 90° to the current rotation, which may be mid-animation, so quick taps
            // can stop at angles that are not multiples of 90. The card stays visible.
            binding.locationToggleCard.visibility = View.VISIBLE

            // Rotate arrow +90° for visual feedback.
            val currentRotation = binding.arrowView.rotation
            binding.arrowView.animate()
                .rotation(currentRotation + 90f)
                .start()
        }




        // Setting isChecked to false inside the listener fires it again with false, which the if
        // skips, so it does not loop.
        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 🔑 VERY IMPORTANT: revert UI until permission is confirmed
                buttonView.isChecked = false
                    // Check app permission explicitly
                    (requireActivity() as MainActivity).requestNotificationPermissionIfNeeded()

            }
        }

        // Taps on rootLayout open location settings but, unlike the other actions, leave the
        // dialog open.
        binding.rootLayout.setOnClickListener {
            // Open Location Source Settings
            requireActivity().open_Location_Setting()
        }
    }

    /**
     * Runs each time the dialog returns to the front, for example after a settings screen closes.
     * It only unchecks the toggle and never checks it.
     */
    override fun onResume() {
        super.onResume()

        // The host must be MainActivity; the cast throws otherwise.
        val mainActivity =
            activity as MainActivity

        if (!mainActivity.hasNotificationPermission()) {
            binding.toggle.isChecked = false
        }
    }
}
