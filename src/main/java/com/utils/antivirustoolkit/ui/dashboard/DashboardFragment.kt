/*
 * Shows the dashboard of scan sections and routes each tapped section to its screen, using a
 * fragment-scoped DashboardViewModel for section data and an activity-scoped MainViewModel for
 * state shared across screens. onCreateView binds both view models, onViewCreated wires the
 * header, section list, bottom sheet and a once-a-day autostart prompt, and onResume adds
 * long-lived repository observers only once. openSection, called through SectionListener, decides
 * each target, putting a policy-agreement dialog before the antivirus screen until the user has
 * agreed. showPolicyDialog stores that agreement in a preference and only then runs its callback.
 */
package com.utils.antivirustoolkit.ui.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.appinfo.AppInfoHelper
import app.background.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.ui.MainActivity
import dashboard.DashboardAdapter
import ui.dashboard.DashboardViewModel
import ui.dashboard.HiltDashboardFragment
import ui.dashboard.SectionListener
import app.ui.binding.ContentBinding
import app.dialogs.PermissionDialog
import app.licenses.Event
import app.callbacks.Callback1
import app.component.DataRepository
import java.util.Calendar
import kotlin.math.roundToInt
import local.LocalDataSource
import prefs.AppUtils
import app.model.PermissionType
import model.ProgressType
import app.scan.ScanType2
import ui.dashboard.DashboardClickListener

/**
 * Receives section taps as a SectionListener and builds its screen from the data-bound
 * ContentBinding layout.
 */
class DashboardFragment : HiltDashboardFragment(), SectionListener {

    /**
     * Set in onCreateView, so any view access before that throws an uninitialized-property error.
     */
    private lateinit var binding: ContentBinding
    lateinit var viewModel: DashboardViewModel
    lateinit var mainViewModel: MainViewModel
    var policyObserved = false
    private var observersAdded = false

    /**
     * The section string must exactly match a ScanType2 constant name, since valueOf throws
     * IllegalArgumentException on any other value.
     */
    override fun openSection(section: AppSectionModel) {
        // ABOUT is handled before the destination check, so it navigates even when the dashboard
        // is not the current destination.
        if (ScanType2.valueOf(section.section) == ScanType2.ABOUT) {
            findNavController().navigate(R.id.aboutFragment)
            return
        }
        // sections are only opened while the dashboard is the current destination
        if (findNavController().currentDestination?.id != R.id.dashboardFragment) return

        when (ScanType2.valueOf(section.section)) {
            ScanType2.JUNK -> {
                // When isActive() is true the scan is refused and the user is sent to the
                // permission intro instead.
                if (mainViewModel.isActive()) {
                    Toast.makeText(requireContext(), "Not available in DEMO mode.", Toast.LENGTH_LONG).show()
                    (activity as MainActivity?)?.navigateToPermissionIntro()
                } else {
                    // The Event is published on the activity-scoped view model before navigating,
                    // so it is already set when the progress screen starts.
                    mainViewModel.resultLiveData.value = Event(true)
                    val bundle = bundleOf("type" to ProgressType.JUNK_SCAN.name)
                    findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
                }
            }

            ScanType2.DEVICE_INFO -> {
                // The replace turns "JUNK_SCAN" into the target name, so the progress screen
                // receives "DEVICE_INFO"; the other progress sections below use the same pattern.
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "DEVICE_INFO"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            ScanType2.SENSORS_CALIBRATION -> {
                findNavController().navigate(R.id.action_dashboardFragment_to_sensorCalibrationFragment)
            }

            ScanType2.APP_MONITORING -> {
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "APP_MONITORING"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            ScanType2.ANTIVIRUS -> {
                // Both branches show the policy dialog until ALREADY_AGREED_1 is true; only the
                // destination after agreeing differs (permission intro when isActive() is true,
                // antivirus screen otherwise).
                if (mainViewModel.isActive()) {
                    Toast.makeText(requireContext(), "Not available in DEMO mode.", Toast.LENGTH_LONG).show()

                    // A detached fragment has a null context, which skips the dialog and goes
                    // straight to the fallback navigation.
                    val ctxt = context
                    if (ctxt != null && AppUtils.getBooleanPref(
                            ctxt,
                            "ALREADY_AGREED_1"
                        ).not()
                    ) {
                        showPolicyDialog { navigateToPermissionIntro() }
                    } else (activity as MainActivity?)?.navigateToPermissionIntro()
                } else {
                    val ctxt = context
                    if (ctxt != null && AppUtils.getBooleanPref(
                            ctxt,
                            "ALREADY_AGREED_1"
                        ).not()
                    ) {
                        showPolicyDialog { navigateToAv() }
                    } else {
                        findNavController().navigate(R.id.action_dashboardFragment_to_antivirusFragment)
                    }
                }
            }

            ScanType2.DEVICE_MEMORY -> {
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "DEVICE_MEMORY"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            ScanType2.FILE_MANGER -> {
                // Unlike the other progress sections, the file manager also publishes an Event on
                // statusLiveData before navigating.
                mainViewModel.statusLiveData.value = Event(true)
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "FILE_MANGER"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            ScanType2.BATTERY_INFO -> {
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "BATTERY_INFO"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            ScanType2.WIFI_INFO -> {
                val bundle =
                    bundleOf("type" to ProgressType.JUNK_SCAN.name.replace("JUNK_SCAN", "WIFI_INFO"))
                findNavController().navigate(R.id.action_dashboardFragment_to_progressFragment, bundle)
            }

            else -> {
            }
        }
    }

    private fun navigateToPermissionIntro() {
        (activity as MainActivity?)?.navigateToPermissionIntro()
    }

    /**
     * Callback target for the policy dialog, so agreeing leads to the antivirus screen.
     */
    private fun navigateToAv() {
        findNavController().navigate(R.id.action_dashboardFragment_to_antivirusFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dashboard, container, false
        )

        // The dashboard view model belongs to this fragment, while MainViewModel below belongs to
        // the activity and is shared with the other screens.
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // The fragment itself is the lifecycle owner, so LiveData bound in the layout stops
        // updating when the fragment stops.
        binding.lifecycleOwner = this
        binding.scanResult = viewModel
        binding.scanState = mainViewModel

        with(requireActivity().window.decorView) {
            // ORing keeps the flags already set on the decor view and adds dark status-bar icons.
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The observers are added on the first resume only and live as long as this fragment, so
        // a later resume neither adds more nor hands them the last list again.
        if (!observersAdded) {
            observersAdded = true
            // reload the sections whenever the "sections" table changes (and on each start)
            (viewModel.repository.payload as DataRepository).database.sectionsDao().db.invalidationTracker
                .createLiveData(arrayOf("sections"), false) { Unit }
                .observe(this) {
                    // Each notification re-queries the sections; the loaded list arrives through
                    // sortedSections, observed in onViewCreated.
                    viewModel.getSections()
                }
            val ctx = context
            viewModel.loadFloggedPackages().observe(this) {
                if (it != null && ctx != null && it.isNotEmpty()) {
                    // The new count adds to the stored total: 3 flagged packages with 2 already
                    // stored saves 5.
                    val found = it.size + AppUtils.getIntegerPref(ctx, "MALWARES_FOUND")
                    if (found > 0) AppUtils.setIntegerPref(ctx, "MALWARES_FOUND", found)
                }
            }
        }
        // Reset on every resume, including the first.
        policyObserved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared in the arguments bundle, which outlives the view, so recreating the
        // view does not show the dialog again.
        if (arguments?.getBoolean("showPolicy", false) == true) {
            arguments?.putBoolean("showPolicy", false)
            showPolicyDialog { }
        }

        binding.headerLayout.rightPanel.movementMethod = LinkMovementMethod.getInstance()
        binding.headerLayout.leftPanel.movementMethod = LinkMovementMethod.getInstance()
        viewModel.infoText.observe(viewLifecycleOwner) {
            binding.avInfoText.visibility = View.VISIBLE
            binding.avInfoText.text = it
        }
        // Tapping the root layout opens this app's system settings page.
        binding.rootLayout.setOnClickListener(View.OnClickListener { gotoSettings() })
        // The main scan button opens the junk cleaner (the section list leaves JUNK out); its
        // touch listener below still hides the keyboard.
        binding.rightPanel.setOnClickListener(DashboardClickListener(this, 1))
        binding.rightPanel.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboard(requireActivity())
            false
        }
        val recycler = binding.footerLayout.dashboardRecycler
        ScanType2.values().toList()
        // The sorted sections fill the list (JUNK out, ABOUT last), pick the exit features and
        // open calibration on a first run (MultiActionFunction 4).
        viewModel.sortedSections.observe(viewLifecycleOwner, app.sensors.ui.FunctionObserver(4, app.fileops.MultiActionFunction(4, this, recycler)))
        // The sensors table: seeded when read empty, else published (MultiActionFunction 5).
        viewModel.repository.observeSensors().observe(viewLifecycleOwner, app.sensors.ui.FunctionObserver(5, app.fileops.MultiActionFunction(5, viewModel, requireContext())))

        requireContext().run {
            val sharedPreferences =
                getSharedPreferences("settings_toolkit_av", android.content.Context.MODE_PRIVATE)
            // The autostart check is skipped while FIRST_CALIBRATION is unset or true.
            if (!sharedPreferences.getBoolean("FIRST_CALIBRATION", true)) {
                // check for permission availability at most once a day
                val savedTime = AppUtils.getLongPref(this, "AUTOSTART")
                val instance = Calendar.getInstance()
                val currentDay = instance.get(Calendar.DAY_OF_YEAR)
                val currentYear = instance.get(Calendar.YEAR)

                val instanceS = Calendar.getInstance()
                instanceS.timeInMillis = savedTime
                val savedDay = instanceS.get(Calendar.DAY_OF_YEAR)
                val savedYear = instanceS.get(Calendar.YEAR)

                // With saved day 120 and current day 121 of the same year the result is true,
                // while the same day gives false; a change of year is always true.
                val diff = currentDay - savedDay >= 1 || currentYear != savedYear
                if (diff) {
                    val appInfoHelper = AppInfoHelper(this)
                    // The helper's cache is cleared first, so the autostart state is read fresh.
                    appInfoHelper.cache.clear()
                    if (appInfoHelper.isVendorAutoStartAllowed().not()) {
                        // The timestamp is saved only when the dialog is shown, so while autostart
                        // is allowed the check runs again on each view creation.
                        AppUtils.setLongPref(this, "AUTOSTART", System.currentTimeMillis())
                        PermissionDialog(PermissionType.AUTOSTART) { appInfoHelper.openAutoStartSettings() }.show(
                            childFragmentManager,
                            "TAG"
                        )
                    }
                }
            }
        }
        // Increments the shared step counter by one; a null value stays null.
        mainViewModel.stepLiveData.value = mainViewModel.stepLiveData.value?.run { plus(1) }

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.footerLayout.bottomSheet)
        try {
            // Posted so the header has been laid out and has a height: a 400 px header gives a
            // peek height of 880 px.
            binding.headerLayout.rootLayout.post {
                bottomSheetBehavior.peekHeight = (binding.headerLayout.rootLayout.height * 2.2).roundToInt()
            } // sheet height adjustment
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // set sheet expansion limit
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The sheet can grow to 95% of the screen height: 2000 px gives a maximum of 1900 px.
        val height = displayMetrics.heightPixels.times(0.95)
        binding.footerLayout.bottomSheet.maxHeight = height.roundToInt()
        // The sheet cannot be swiped fully out of view.
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

        })

    }

    private fun gotoSettings() {
        context?.let { c ->
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // NEW_TASK opens the settings page as its own task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                data = Uri.fromParts(
                    "package", c.packageName, null
                )
            })
        }
    }

    /**
     * Nothing is shown and the callback never runs when the fragment has no activity, because the
     * builder is then null.
     */
    fun showPolicyDialog(callback: Callback1) {

        val dialogBuilder = activity?.let { AlertDialog.Builder(it, R.style.CustomAlertDialog) }
        val dialog = dialogBuilder?.create()

        dialog?.run {
            val view = this@DashboardFragment.layoutInflater.inflate(R.layout.dialog_policy, null)

            // The layout is set on the window before the custom view is attached and the dialog is
            // shown.
            window?.run {
                setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT
                )
            }

            val okBtn = view.findViewById<View>(R.id.okBtn)
            val closeBtn = view.findViewById<View>(R.id.closeBtn)
            val agreementCheckbox = view.findViewById<CheckBox>(R.id.policy_agreement)
            val policyText = view.findViewById<TextView>(R.id.policy_text)
            policyText.movementMethod = LinkMovementMethod.getInstance()

            // OK starts disabled and dimmed and is enabled only while the agreement box is
            // checked.
            okBtn.isEnabled = false
            okBtn.alpha = 0.5f
            agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
                okBtn.isEnabled = isChecked
                okBtn.alpha = if (isChecked) 1f else 0.5f
            }

            okBtn.setOnClickListener {
                // The agreement is saved before the callback runs, so the dialog is not shown
                // again for later section taps.
                this@DashboardFragment.context?.let { ctxt -> AppUtils.setBooleanPref(ctxt, "ALREADY_AGREED_1", true) }
                callback.invoke(true)
                dismiss()
            }
            // Closing saves nothing and skips the callback, so the next antivirus tap shows the
            // dialog again.
            closeBtn.setOnClickListener {
                dismiss()
            }

            window?.setGravity(Gravity.CENTER)
            setView(view)
            // Touches outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

}
