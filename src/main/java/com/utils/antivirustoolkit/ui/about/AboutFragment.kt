/*
 * Builds the about screen from a data-bound layout: onCreateView inflates it and sets the toolbar
 * model, then onViewCreated adjusts the status bar, pads the top, schedules a delayed runner and
 * fills five link rows. Each row gets an icon, a title, a subtitle and its own AboutClickListener
 * index. Both callbacks share the binding field, so onCreateView must run first, and the fragment
 * lifecycle ensures it does.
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
import app.about.AboutClickListener
import app.background.MainViewModel
import app.battery.DelayedTaskRunner
import app.scan.ScanType2
import app.ui.binding.LinkedSectionsBinding
import com.utils.antivirustoolkit.R

class AboutFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LinkedSectionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        val mainViewModel = ViewModelProvider(
            requireActivity()
        ).get(MainViewModel::class.java)
        // Lets LiveData values bound in the layout refresh while this fragment is alive.
        binding.lifecycleOwner = this

        binding.toolbarLayout.model = ScanType2.DEVICE_INFO

        // 状态栏图标改为浅色
        val mDecor = requireActivity().window.decorView
        // Clears only the light status bar flag by ANDing with its inverse and leaves every other
        // flag as it was. onViewCreated runs later and sets the flag again, so it ends up set.
        mDecor.systemUiVisibility =
            mDecor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏图标改为深色
        val mDecor = requireActivity().window.decorView
        mDecor.systemUiVisibility = mDecor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Posts to the main thread with a 100 ms delay, so the runner runs no earlier than 100 ms
        // after this method returns.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTaskRunner(this, 14), 100)

        // The toolbar button uses index 0, and the link rows below use 1 to 5, one index per row.
        binding.toolbarLayout.button.setOnClickListener(
            (AboutClickListener(this, 0))
        )

        // 顶部留出状态栏高度
        binding.root.setPadding(
            0,
            requireActivity().let {
                // Looks up the platform dimension by name. getIdentifier returns 0 when the name
                // is absent, and then the top padding falls back to 0.
                val statusBarHeightId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (statusBarHeightId > 0) it.resources.getDimensionPixelSize(
                    statusBarHeightId
                ) else 0
                statusBarHeight
            }, 0, 0
        )

        // 隐私政策
        binding.linkFirst.icon.setImageResource(R.drawable.ic_about_policy)
        binding.linkFirst.title.text = getString(R.string.about_privacy_policy)
        binding.linkFirst.linkText.text = getString(R.string.link_privacy_policy)
        binding.linkFirst.root.setOnClickListener(AboutClickListener(this, 1))

        // 服务条款
        binding.linkSecond.icon.setImageResource(R.drawable.ic_about_terms)
        binding.linkSecond.title.text = getString(R.string.about_terms_of_use)
        binding.linkSecond.linkText.text = getString(R.string.link_terms_of_use)
        binding.linkSecond.root.setOnClickListener(AboutClickListener(this, 2))

        // Trustlook SDK
        binding.linkThird.icon.setImageResource(R.drawable.ic_about_dev)
        // Unlike the other rows, this title is a fixed literal rather than a string resource, so
        // it is not localized.
        binding.linkThird.title.text = "Trustlook SDK"
        binding.linkThird.linkText.text = getString(R.string.link_trust_look)
        binding.linkThird.root.setOnClickListener(AboutClickListener(this, 3))

        // 第三方sdk政策
        binding.footerLayout.icon.setImageResource(R.drawable.ic_about_dev)
        binding.footerLayout.title.text = getString(R.string.about_sdks_policy)
        binding.footerLayout.linkText.text = getString(R.string.about_sdks_policy_subtitle)
        binding.footerLayout.root.setOnClickListener(AboutClickListener(this, 4))

        // 数据和设置
        binding.headerLayout.icon.setImageResource(R.drawable.ic_about_policy)
        binding.headerLayout.title.text = getString(R.string.about_data_settings)
        binding.headerLayout.linkText.text = getString(R.string.about_data_settings_subtitle)
        binding.headerLayout.root.setOnClickListener(AboutClickListener(this, 5))
    }
}
