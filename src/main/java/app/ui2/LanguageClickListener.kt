/*
 * Handles a tap on one language choice in a bottom sheet. The mode selects which forced-language
 * preference is set to true, then MainActivity reapplies its language settings, the dialog closes,
 * and an at_language_select event records the language code. Modes 0 to 3 map to tl, en, es-MX and
 * es, and any other mode takes the same path as mode 1.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import prefs.AppUtils
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment

class LanguageClickListener(val progressFragment: IntroProgressFragment,
                            val dialog: BottomSheetDialog,
                            val analytics: FirebaseAnalytics?,
                            val mode: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        // The flag is stored first and the activity reapplies its settings afterward; only this
        // branch's flag is set to true, and the other flags keep their values.
        AppUtils.setBooleanPref(progressFragment.requireContext(), "FORCED_FILIPINO", true)
        (progressFragment.activity as MainActivity).applyLanguageSettings()
        dialog.dismiss()
        // When analytics is null, no event is logged, but the preference and dialog steps have
        // already run.
        analytics?.logEvent("at_language_select", ParametersBuilder().apply {
          param("at_language", "tl")
        }.bundle)
      }
      1 -> {
        AppUtils.setBooleanPref(progressFragment.requireContext(), "FORCED_ENGLISH", true)
        (progressFragment.activity as MainActivity).applyLanguageSettings()
        dialog.dismiss()
        analytics?.logEvent("at_language_select", ParametersBuilder().apply {
          param("at_language", "en")
        }.bundle)
      }
      2 -> {
        AppUtils.setBooleanPref(progressFragment.requireContext(), "FORCED_SPANISH_MX", true)
        (progressFragment.activity as MainActivity).applyLanguageSettings()
        dialog.dismiss()
        analytics?.logEvent("at_language_select", ParametersBuilder().apply {
          param("at_language", "es-MX")
        }.bundle)
      }
      3 -> {
        AppUtils.setBooleanPref(progressFragment.requireContext(), "FORCED_SPANISH", true)
        (progressFragment.activity as MainActivity).applyLanguageSettings()
        dialog.dismiss()
        analytics?.logEvent("at_language_select", ParametersBuilder().apply {
          param("at_language", "es")
        }.bundle)
      }
      else -> {
        AppUtils.setBooleanPref(progressFragment.requireContext(), "FORCED_ENGLISH", true)
        (progressFragment.activity as MainActivity).applyLanguageSettings()
        dialog.dismiss()
        analytics?.logEvent("at_language_select", ParametersBuilder().apply {
          param("at_language", "en")
        }.bundle)
      }
    }
  }
}
