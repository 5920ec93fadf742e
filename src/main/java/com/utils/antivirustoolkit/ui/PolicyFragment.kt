/*
 * Shows the privacy policy screen. onCreateView inflates the layout, sets a light status bar and
 * pads the root by the status and navigation bar heights, so the content stays clear of the system
 * bars. onViewCreated then wires the close button and sets the title. Last, it reads the raw
 * privacy resource into memory and renders it as HTML in the details view.
 */
package com.utils.antivirustoolkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.background.MainViewModel
import app.background.ViewModelHolder
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.ui.SwitchClickListener
import app.ui.binding.PermissionBaseBinding2
import com.utils.antivirustoolkit.R
import java.io.ByteArrayOutputStream
import java.io.IOException

class PolicyFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated can only use it after that has run.
     */
    lateinit var binding: PermissionBaseBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_policy, container, false)
        val vm = ViewModelProvider(this).get(ViewModelHolder::class.java)
        val activity = requireActivity()
        val main = ViewModelProvider(activity).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        setLightStatusBar(activity)
        binding.root.setPadding(0, getStatusBarHeight(activity), 0, getNavigationBarHeight(activity))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBtn.setOnClickListener(SwitchClickListener(this,3))
        binding.title.text = "Privacy Policy"

        val tv = binding.details

        val inputStream = resources.openRawResource(R.raw.privacy)
        val contentBytes = ByteArrayOutputStream()
        try {
            // Copies one byte per read call until read returns -1 at the end of the stream. On an
            // IOException the trace is printed, and the bytes gathered so far are still shown.
            var ch = inputStream.read()
            while (ch != -1) {
                contentBytes.write(ch)
                ch = inputStream.read()
            }
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Decodes the collected bytes with the platform default charset.
        val fileText = contentBytes.toString()

        // The resource is parsed as HTML, so its tags become styled text rather than appearing
        // literally.
        tv.text = HtmlCompat.fromHtml(fileText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }
}
