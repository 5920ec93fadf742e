/*
 * Receives optional theme colors, writes the text, background, primary and accent colors into the
 * SharedPreferences of settings, sets settings.iconColor, and then calls SharedThemeReceiver.a
 * with the receiver, the requestId, the stored icon color and the context. Mode 0 and all other
 * modes run the same steps. A null ThemeColors writes nothing, but the prefs cast still runs
 * first.
 */
package app.theme

import android.content.Context
import android.content.SharedPreferences
import com.simplemobiletools.commons.receivers.SharedThemeReceiver
import com.simplemobiletools.commons.helpers.BaseConfig
import app.model.ThemeColors

class ThemeApplier(
    val settings: BaseConfig,
    val receiver: SharedThemeReceiver,
    val requestId: Int,
    val context: Context,
    val mode: Int,
) : (ThemeColors?) -> Unit {
    override fun invoke(themeColors: ThemeColors?) {
        when (mode) {
            0 -> {
                // The cast runs before the null check, so it throws ClassCastException whenever
                // prefs is not SharedPreferences, even when themeColors is null.
                val prefs = settings.prefs as SharedPreferences
                if (themeColors != null) {
                    // Each color gets its own editor and is written asynchronously with apply();
                    // the primary color goes under "primary_color_2".
                    prefs.edit().putInt("text_color", themeColors.textColor).apply()
                    prefs.edit().putInt("background_color", themeColors.backgroundColor).apply()
                    prefs.edit().putInt("primary_color_2", themeColors.primaryColor).apply()
                    prefs.edit().putInt("accent_color", themeColors.accentColor).apply()
                    settings.iconColor = themeColors.iconColor
                    // settings.iconColor is read back after it is assigned, so the call receives
                    // the value just stored.
                    SharedThemeReceiver.a(receiver, requestId, settings.iconColor, context)
                }
            }
            else -> {
                // This branch does the same as mode 0: cast, four color writes, icon color, then
                // the receiver call.
                val prefs = settings.prefs as SharedPreferences
                if (themeColors != null) {
                    prefs.edit().putInt("text_color", themeColors.textColor).apply()
                    prefs.edit().putInt("background_color", themeColors.backgroundColor).apply()
                    prefs.edit().putInt("primary_color_2", themeColors.primaryColor).apply()
                    prefs.edit().putInt("accent_color", themeColors.accentColor).apply()
                    settings.iconColor = themeColors.iconColor
                    SharedThemeReceiver.a(receiver, requestId, settings.iconColor, context)
                }
            }
        }
    }
}
