/*
 * Shows a searchable list of third-party licenses. onViewCreated styles the status bar and
 * padding, parses two raw resources into ThirdPartyLicense entries, sorts them, gives a copy to a
 * LinksAdapter and attaches a search listener built from this fragment. The binding, licenses and
 * adapter fields are all assigned before that listener is attached.
 */
package com.utils.antivirustoolkit.ui.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.about.ActionFunction
import app.about.LicenseSearchListener
import app.about.LinksAdapter
import app.background.MainViewModel
import app.battery.DelayedTaskRunner
import app.fileops.SortComparator
import app.licenses.ThirdPartyLicense
import app.licenses.LicenseParser
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.scan.ScanType2
import app.ui.SwitchClickListener
import app.ui.binding.SearchListBaseBinding
import com.utils.antivirustoolkit.R

class LicenseSdkFragment : Fragment() {

    lateinit var binding: SearchListBaseBinding

    lateinit var adapter: LinksAdapter
    /**
     * Starts empty and stays empty if parsing throws, so the list then shows no rows.
     */
    var licenses: List<ThirdPartyLicense> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_sdk, container, false)
        val mainViewModel = ViewModelProvider(
            requireActivity()
        ).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        binding.toolbar.model = ScanType2.DEVICE_INFO

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLightStatusBar(requireActivity())
        // Pads top and bottom so the content clears both the status bar and the navigation bar.
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        Handler(Looper.getMainLooper()).postDelayed(DelayedTaskRunner(this, 15), 100)

        binding.toolbar.demoMode.visibility = View.GONE
        binding.toolbar.button.setOnClickListener(SwitchClickListener(this, 6))


        // The parser reads the metadata stream and the license text stream as a pair, and both are
        // opened before parsing starts.
        val jsonPath = R.raw.third_party_license_metadata
        val textPath = R.raw.third_party_licenses

        val jsonStream = resources.openRawResource(jsonPath)
        val textStream = resources.openRawResource(textPath)
        try {
            licenses = LicenseParser.parseLicenses(jsonStream, textStream).sortedWith(
                SortComparator(1)
            )
        } catch (e: Exception) {
            // A parse failure is only logged, and the screen goes on with whatever licenses held
            // before.
            e.printStackTrace()
        }

        adapter =
            LinksAdapter(ArrayList(licenses), ActionFunction(this, 0))
        binding.listView.setAdapter(adapter)

        binding.searchView.setOnQueryTextListener(LicenseSearchListener(this))
    }

}
