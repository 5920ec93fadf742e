/*
 * Shows a notification prompt sheet from the dialog_notification_type_a layout, inside
 * BaseSheetFragment's full-screen, non-cancelable shell. After inflation it starts a horizontal
 * animation on blinkView. It hands the enable and disable buttons to ClickListener with codes 0
 * and 1.
 */
package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.background.MainActivityCallback
import app.cloud.SectionUtils
import app.ui.binding.ActionCardBinding
import com.utils.antivirustoolkit.R

class NotificationTypeAFragment : BaseSheetFragment() {
    var viewModel: MainActivityCallback? = null
    lateinit var binding: ActionCardBinding
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Assigns the lateinit binding that onViewCreated reads later; createContentView runs
        // before it in the fragment lifecycle.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_notification_type_a,
            container,
            false
        )
        return binding.root
    }

    override fun setupView(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class's onViewCreated calls setupView, which is empty here, before the wiring
        // below.
        super.onViewCreated(view, savedInstanceState)
        // Animate the blinkView
        val blinkView = binding.blinkView
        // Both numbers are scaled by the system display density, not the app's; at density 2.0 the
        // call gets -400f and 1000.
        SectionUtils.animateTranslationX(
            blinkView,
            -(200 * Resources.getSystem().displayMetrics.density).toInt().toFloat(),
            (500 * Resources.getSystem().displayMetrics.density).toInt()
        )

        binding.enableButton.setOnClickListener(ClickListener(this, 0))

        binding.disableButton.setOnClickListener(ClickListener(this, 1))
    }
}
