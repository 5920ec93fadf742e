package com.utils.antivirustoolkit;

import android.content.Context;
import android.content.SharedPreferences;

/** What an earlier run of the app leaves in its settings, so that a start goes to the dashboard. */
public final class EarlierRun {

    private EarlierRun() {
    }

    /** Intro done, policy agreed, the notification permission asked once; the caller adds its own and commits. */
    public static SharedPreferences.Editor settings(Context context) {
        return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_START", false).putBoolean("ALREADY_AGREED_1", true)
                .putBoolean("ALREADY_REQUESTED_PERMISSION_SPLASH", true);
    }
}
