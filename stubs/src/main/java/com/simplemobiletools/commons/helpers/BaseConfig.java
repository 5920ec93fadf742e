// Stand-in for the stored settings object of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from the app's callers (Context.getPrefs() in
// app/log/AppUtilsKt.kt, app/cloud/SectionUtils.kt, prefs/AppUtils.kt): the SharedPreferences it
// reads from, its context, the date format, the SD card path and the dialog look. It keeps its
// values in the app's own settings_toolkit_av preferences; nothing stores a theme, so dialogs are
// plain ones on white.
package com.simplemobiletools.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class BaseConfig {
    private final Context context;
    private final SharedPreferences prefs;

    public BaseConfig(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public String getDateFormat() {
        return prefs.getString("date_format", "dd.MM.yyyy");
    }

    public String getSdCardPath() {
        return prefs.getString("sd_card_path", "");
    }

    public void setSdCardPath(String path) {
        prefs.edit().putString("sd_card_path", path).apply();
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public boolean useMaterialDialogs() {
        return false;
    }
}
