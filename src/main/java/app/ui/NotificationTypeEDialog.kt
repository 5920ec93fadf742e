package app.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.background.MainActivityCallback
import app.cloud.animateFloatingEffect
import app.ui.binding.ActionDialogBaseBinding2
import com.utils.antivirustoolkit.R

/**
 * Dialog Fragment
 * - Displays custom layout defined in R.layout.dialog_notification_type_e.
 * - Dims the background heavily (95% dim).
 */
class NotificationTypeEDialog : BaseDialogFragment() {
    
    lateinit var presenter: MainActivityCallback
    
    override fun setupView(view: View) {
    
    }
    
    lateinit var binding: ActionDialogBaseBinding2
    
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the layout is not added to container here; binding must be set
        // here because onViewCreated reads it.
        binding = DataBindingUtil.inflate<ActionDialogBaseBinding2>(
            inflater,
            R.layout.dialog_notification_type_e,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        
        return binding.root
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the dialog has no window yet, the safe call skips the dim. 0.95 is near the top of
        // the 0 to 1 range, so the content behind is barely visible.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Apply heavy dim behind the dialog
        dialog.window?.setDimAmount(0.95f)

        return dialog
    }

    /**
     * Example: at density 2.625, -200 dp gives -525f and 500 dp gives 1312, because toInt drops
     * the .5.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Offsets are converted from dp to whole pixels using the display density.
        binding.blinkView.animateFloatingEffect(
            -(200 * Resources.getSystem().displayMetrics.density).toInt().toFloat(),
            (500 * Resources.getSystem().displayMetrics.density).toInt()
        )

        // The text is set in a posted runnable, so it is applied on a later pass of the main loop,
        // not during onViewCreated.
        binding.descriptionView.post {


            binding.descriptionView.text = """
                    \n\nBooster needs Location & VPN access to protect your device.
                    \nWhy this matters:
                    \n• shows you any free connections around you can be unsafe network,they may get your network info and start attack you device.
                    \n• on saving data of device Booster uses a virtual device that stays on your device so it can protect you in real time.
                    \n\n**Booster does not sell your data.
                    **Booster never sends anyone else's messages or email
                    """.trimIndent().replace("\\n", "\n")
        }

        binding.acceptButton.setOnClickListener {
            // Opens the app's settings page
            requireActivity().open_Setting()
            // Both buttons dismiss only after opening settings, so requireActivity still has an
            // attached fragment when it is called.
            dismiss()
        }
        
        binding.cancelButton.setOnClickListener {
            // Opens Location Source Settings
            requireActivity().open_Location_Setting()
            dismiss()
        }
    }
}
