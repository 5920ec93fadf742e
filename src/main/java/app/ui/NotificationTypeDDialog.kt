package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.background.MainActivityCallback
import app.cloud.animateFloatingEffect
import app.ui.binding.TileBinding
import com.utils.antivirustoolkit.R

/**
 * Dialog Fragment
 * - Displays custom layout defined in R.layout.dialog_notification_type_d.
 */
class NotificationTypeDDialog : BaseDialogFragment() {
    
    lateinit var presenter: MainActivityCallback
    
    override fun setupView(view: View) {
    
    }
    
    lateinit var binding: TileBinding
    
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the layout is not added to container here; binding must be set
        // here because onViewCreated reads it.
        binding = DataBindingUtil.inflate<TileBinding>(
            inflater,
            R.layout.dialog_notification_type_d,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        
        return binding.root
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

        // Right action: close the dialog
        binding.rightPanel.setOnClickListener {
            dismiss()
        }
        
        // Left action: location request
        binding.leftPanel.setOnClickListener {
            // Open Settings for Location Access
            startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            // Dismissed only after startActivity, so the fragment is still attached when the
            // intent is launched.
            dismiss()
        }
    }
}
