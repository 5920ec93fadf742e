/*
 * Bottom sheet that asks the user to exempt the app from battery optimization, with its layout
 * inflated through data binding. Each time it resumes it asks PowerManager whether the exemption
 * is held: if so it invokes onGranted with true, otherwise it resets the switch to off. Icon
 * clicks and switch changes go to listener objects that hold this fragment.
 */
package app.ui.permission

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.background.MainActivityCallback
import app.background.MainViewModel
import app.permissions.ActionClickListener
import app.ui.CheckedChangeListener
import app.ui.binding.SwitchBaseBinding
import com.utils.antivirustoolkit.R

class BatteryPermissionFragment : PermissionBottomSheetFragment() {

    lateinit var binding: SwitchBaseBinding
    var onGranted: MainActivityCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permission_battery,
            container,
            false
        )
        return binding.root
    }

    override fun setupView(view: View) {
        // No specific view setup needed.
    }

    override fun onResume() {
        // super.onResume runs first, and the base class dismisses the sheet when the exemption is
        // already held. So onGranted fires after dismiss has been requested.
        super.onResume()
        val context = requireContext()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            onGranted?.invoke(true)
        } else {
            // Unchecking the switch here keeps it showing off whenever the exemption is still
            // missing after a return to the sheet.
            binding.switchView.isChecked = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.iconView.setOnClickListener(ActionClickListener(this, 2))
        binding.switchView.setOnCheckedChangeListener(CheckedChangeListener(this, 5))
    }
}
