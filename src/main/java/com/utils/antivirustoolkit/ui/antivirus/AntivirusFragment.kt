/*
 * Shows the antivirus start screen and picks a risk level from how many days have passed since the
 * last recorded scan. Button taps go through AntivirusClickListener with indices 0 to 2.
 * onCreateView sets up the binding, both view models and the padding. onViewCreated then computes
 * the level, wires the three buttons and, when the arguments carry an error, shows a centered
 * dialog. navigateToProgress passes the current level and an optional type to the progress
 * destination as string arguments.
 */
package com.utils.antivirustoolkit.ui.antivirus

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.antivirus.AntivirusClickListener
import app.antivirus.DialogDismissListener
import app.antivirus.InjectableAntivirusFragment
import app.antivirus.ViewModelHolder
import app.background.MainViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import prefs.AppUtils
import app.antivirus.AntivirusLevel
import app.scan.ScanType2
import app.ui.binding.ToolbarContainerBaseBinding
import com.utils.antivirustoolkit.R
import java.util.Calendar

class AntivirusFragment : InjectableAntivirusFragment() {

    lateinit var viewModel: ViewModelHolder
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: ToolbarContainerBaseBinding
    /**
     * Starts as a random level and is replaced in onViewCreated whenever a context is available.
     */
    var riskLevel = AntivirusLevel.values().random()

    fun navigateToProgress(type: String? = null) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("level", riskLevel.toString())

        val currentDestination = findNavController().currentDestination

        // Navigating only while this fragment is the current destination stops a repeated tap from
        // firing the action from the progress screen. There Navigation would throw
        // IllegalArgumentException for an unknown action.
        if (currentDestination != null && currentDestination.id == R.id.antivirusFragment) {
            findNavController().navigate(R.id.action_antivirusFragment_to_antivirusProgressFragment, bundle)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_antivirus, container, false)
        // ViewModelHolder is scoped to this fragment, while MainViewModel is shared at activity
        // scope.
        viewModel = ViewModelProvider(this).get(ViewModelHolder::class.java)
        mainViewModel = ViewModelProvider(
            requireActivity()
        ).get(MainViewModel::class.java)

        setLightStatusBar(requireActivity())
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        binding.secondModel = ScanType2.ANTIVIRUS

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mainViewModel.isActive()) {
            binding.toolbarBinding.demoMode.visibility = View.VISIBLE
        }

        context?.let { context ->
            val timestamp = AppUtils.getLongPrefOrDefault(context, "LAST_AV_SCAN")
            val today = Calendar.getInstance()
            val lastScan = Calendar.getInstance().apply {
                timeInMillis = timestamp
            }


            // Only the days of the year are compared. Today on day 45 with the last scan on day 44
            // gives 1, which is MEDIUM. A scan on Dec 31 seen on Jan 1 gives 1 - 365 = -364, which
            // falls to HIGH.
            val differenceInDays = today.get(Calendar.DAY_OF_YEAR) - lastScan.get(Calendar.DAY_OF_YEAR)

            riskLevel = when (differenceInDays) {
                0 -> AntivirusLevel.LOW
                1 -> AntivirusLevel.MEDIUM
                else -> AntivirusLevel.HIGH
            }

            binding.firstModel = riskLevel

        }


        binding.toolbarBinding.button.setOnClickListener(
            (AntivirusClickListener(this, 0))
        )
        binding.frameStart.setOnClickListener(
            (AntivirusClickListener(this, 1))
        )
        binding.frameEnd.setOnClickListener(
            (AntivirusClickListener(this, 2))
        )


        // The dialog appears only when the arguments hold a non-null string under error.
        if (arguments?.getString("error", null) != null) {
            activity?.let { activity ->
                val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                val alertDialog = dialogBuilder.create()
                val dialogView = layoutInflater.inflate(R.layout.dialog_error, null)

                // create() builds the dialog before show(), so its window already exists here and
                // its layout and gravity can be set before it is displayed.
                val window = alertDialog.window
                window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                val okBtn = dialogView.findViewById<View>(R.id.okBtn)
                val closeBtn = dialogView.findViewById<View>(R.id.closeBtn)

                okBtn.setOnClickListener(DialogDismissListener(alertDialog, 0))
                closeBtn.setOnClickListener(
                    (DialogDismissListener(alertDialog, 1))
                )

                // 设置自定义对话框位置
                window?.setGravity(Gravity.CENTER)
                alertDialog.setView(dialogView)
                // Besides the two buttons, a tap outside the dialog also dismisses it.
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()
            }

        }


    }


}
