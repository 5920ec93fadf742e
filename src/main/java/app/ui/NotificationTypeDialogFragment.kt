/*
 * Shows a notification-settings dialog whose switch asks MainActivity for notification permission
 * when turned on. Its onResume unchecks the switch whenever that permission is still missing, so
 * coming back from the system prompt after a denial resets it. binding is assigned in
 * createContentView and read later by onViewCreated and onResume. Tapping contentLayout hands off
 * to SwitchClickListener case 0, which invokes dismissCallback with false and dismisses.
 */
package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.background.MainActivityCallback
import app.cloud.SectionUtils
import app.ui.binding.ItemBaseBinding
import com.utils.antivirustoolkit.ui.MainActivity

class NotificationTypeDialogFragment : BaseDialogFragment() {

    var dismissCallback: MainActivityCallback? = null

    lateinit var binding: ItemBaseBinding

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = ItemBaseBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun setupView(view: View) {}

    override fun onResume() {
        super.onResume()
        val activity = (activity as MainActivity)
        if (!activity.hasNotificationPermission()) {
            binding.toggleSwitch.isChecked = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            blinkView.apply {
                // Both arguments are dp values scaled by the system display density and truncated
                // to whole pixels; at density 2.0 they become -400f and 1000.
                SectionUtils.animateTranslationX(
                    this,
                    -(200 * Resources.getSystem().displayMetrics.density).toInt().toFloat(),
                    (500 * Resources.getSystem().displayMetrics.density).toInt()
                )
            }
            // Only turning the switch on asks; turning it off, or onResume's reset after a
            // denial, asks nothing.
            toggleSwitch.setOnCheckedChangeListener { _, checked ->
                val activity = (activity as MainActivity)
                if (checked) {
                    activity.requestNotificationPermission()
                }
            }
            contentLayout.setOnClickListener(SwitchClickListener(this@NotificationTypeDialogFragment, 0))
        }
    }
}
