// Stand-in for the stored settings object of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from the app's callers (Context.getPrefs() in
// app/log/AppUtilsKt.kt, app/cloud/SectionUtils.kt, prefs/AppUtils.kt, androidx/room/i_2.kt,
// com/bumptech/glide/ThemeUtils.kt, app/dispatch/FileItemBinder.kt): the
// SharedPreferences it reads from, its context, the date format, the SD card and OTG paths and the
// dialog look and colours. It keeps its values in the app's own settings_toolkit_av preferences; nothing
// stores a theme, so dialogs are plain ones: dark grey text on white.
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

    public String getOtgTreeUri() {
        return prefs.getString("otg_tree_uri_2", "");
    }

    public void setOtgTreeUri(String uri) {
        prefs.edit().putString("otg_tree_uri_2", uri).apply();
    }

    public String getOtgPartition() {
        return prefs.getString("otg_partition_2", "");
    }

    public void setOtgPartition(String partition) {
        prefs.edit().putString("otg_partition_2", partition).apply();
    }

    // The document provider of the restricted folders (app/dispatch/FileItemBinder.kt): its
    // content authority, the volume and the root path its document ids are relative to.
    public String getAuthority() {
        return prefs.getString("document_provider_authority", "content://com.android.externalstorage.documents");
    }

    public String getVolumeId() {
        return prefs.getString("document_provider_volume_id", "primary");
    }

    public String getRootPath() {
        return prefs.getString("document_provider_root_path", "");
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public int getTextColor() {
        return 0xFF333333;
    }

    public int getPrimaryColor() {
        return Color.WHITE;
    }

    public boolean isYouTheme() {
        return false;
    }

    public boolean useMaterialDialogs() {
        return false;
    }

    // The app icon colour (app/theme/ThemeApplier.kt stores the one a shared theme sends).
    public int getIconColor() {
        return prefs.getInt("icon_color", Color.WHITE);
    }

    public void setIconColor(int color) {
        prefs.edit().putInt("icon_color", color).apply();
    }
}
