/*
 * Drives an onboarding screen with two cards, one for permissions and one for continuing, plus two
 * animated figures. Each onResume rechecks storage and usage-stats access through MainActivity and
 * restyles both cards from that single result. It also publishes the missing state to the
 * activity-scoped MainViewModel. onViewCreated animates a size and a percentage taken from
 * MainViewModel.loadingState and attaches the three click listeners. Both methods depend on
 * binding and mainViewModel, which are set in onCreateView.
 */
package com.utils.antivirustoolkit.ui.permissions

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import app.background.MainViewModel
import app.permissions.PermissionClickListener
import app.permissions.PermissionIntroUpdateListener
import app.permissions.PermissionViewModel
import app.log.clearLightStatusBar
import app.log.getNavigationBarHeight
import app.ui.binding.BaseStorageOverviewBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.model.PermissionType

class PermissionIntroFragment : Fragment() {

    lateinit var binding: BaseStorageOverviewBinding
    private lateinit var mainViewModel: MainViewModel

    /**
     * Holds only storage and usage entries; unlike the other two screens, this one has no
     * auto-start entry and no adapter.
     */
    private val permissions = ArrayList<Pair<PermissionType, Boolean>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permission_intro,
            container,
            false
        )
        val viewModel = ViewModelProvider(this).get(PermissionViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        clearLightStatusBar(requireActivity())
        binding.root.setPadding(0, 0, 0, getNavigationBarHeight(requireActivity()))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        permissions.clear()
        permissions.add(
            Pair(
                first = PermissionType.STORAGE,
                second = (activity as MainActivity).hasStoragePermission()
            )
        )
        permissions.add(
            Pair(
                first = PermissionType.USAGE,
                second = (activity as MainActivity).hasUsageStatsPermission()
            )
        )

        val active = permissions.all { it.second }

        // setOnClickListener in onViewCreated makes the card clickable, and onResume runs after
        // it. This line therefore decides whether the card reacts: it reacts only while something
        // is missing.
        binding.permissionCard.isClickable = !active
        mainViewModel.activeState.postValue(!active)

        // 0 = request, 1 = error, 2 = success
        val state = if (active) 2 else 0
        // For example, storage granted but usage not gives active false and state 0. The card then
        // gets a white background, a visible action view and the request icon.
        when (state) {
            0 -> {
                binding.permissionCard.setBackgroundResource(R.drawable.bg_corner_12_white)
                binding.permissionAction.visibility = View.VISIBLE
                binding.permissionStateIcon.setImageResource(R.drawable.ic_permission_state_request)
            }
            1 -> {
                binding.permissionCard.setBackgroundResource(R.drawable.bg_corner_12_white)
                binding.permissionAction.visibility = View.VISIBLE
                binding.permissionStateIcon.setImageResource(R.drawable.ic_permission_state_error)
            }
            2 -> {
                binding.permissionCard.setBackgroundResource(R.drawable.bg_corner_12_gray_stroked)
                binding.permissionAction.visibility = View.GONE
                binding.permissionStateIcon.setImageResource(R.drawable.ic_permission_state_success)
            }
        }

        // The continue card becomes tappable, shows its arrow and switches to the second title
        // only when both permissions are granted.
        if (active) {
            binding.continueCard.isClickable = true
            binding.continueCard.setBackgroundResource(R.drawable.bg_corner_12_white)
            binding.continueArrow.visibility = View.VISIBLE
            binding.continueIcon.setImageResource(R.drawable.ic_permission_success)
            binding.continueDivider.setBackgroundResource(R.color.colorPrimary)
            // context is null when the fragment is detached, and then the text colour is left
            // unchanged.
            this.context?.getColor(R.color.colorTextDark)?.let { binding.continueText.setTextColor(it) }
            binding.titleText.text = getString(R.string.permission_onboarding_title2)
        } else {
            binding.continueCard.isClickable = false
            binding.continueCard.setBackgroundResource(R.drawable.bg_corner_12_gray_stroked)
            binding.continueArrow.visibility = View.GONE
            binding.continueIcon.setImageResource(R.drawable.ic_permission_request)
            binding.continueDivider.setBackgroundResource(R.color.colorInactive)
            this.context?.getColor(R.color.colorTextLight)?.let { binding.continueText.setTextColor(it) }
            binding.titleText.text = getString(R.string.permission_onboarding_title1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadingState is read as a pair of size text and percent text. "1 GB" and "10%" stand in
        // when the value or a part of it is null.
        val overview = (mainViewModel.loadingState.value)
        val description1 = overview?.first
        val description2 = overview?.second
        try {
            // Takes the text before the first space as a float and the text before the percent
            // sign as an int, so "2.5 GB" gives 2.5 and "37%" gives 37. Both are parsed before any
            // animator is built, so a bad string starts no animation.
            val value1 = (description1 ?: "1 GB").split(" ")
            val size = value1[0].toFloat()
            val value2 = (description2 ?: "10%").split("%")
            val percent = value2[0].toInt()

            val animator1 = ValueAnimator.ofFloat(0f, size).apply {
                duration = 5000
                interpolator = LinearOutSlowInInterpolator()
                addUpdateListener(PermissionIntroUpdateListener(this@PermissionIntroFragment, 0))
            }
            animator1.start()
            val animator2 = ValueAnimator.ofInt(0, percent).apply {
                duration = 5000
                interpolator = LinearOutSlowInInterpolator()
                addUpdateListener(PermissionIntroUpdateListener(this@PermissionIntroFragment, 1))
            }
            animator2.start()
        } catch (e: Exception) {
            binding.sizeText.text = description1
            binding.percentText.text = description2
            e.printStackTrace()
        }

        // Each listener receives this fragment and a distinct index from 0 to 2.
        binding.headerButton.setOnClickListener(PermissionClickListener(this, 0))
        binding.permissionCard.setOnClickListener(PermissionClickListener(this, 1))
        binding.continueCard.setOnClickListener(PermissionClickListener(this, 2))
    }
}
