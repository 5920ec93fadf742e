package com.google.firebase.crashlytics.internal.model;

import android.content.ComponentName;
import android.content.Intent;

/** Intent helper of the auto-start list: points the intent at one vendor activity. */
public final class a_2 {
    private a_2() {
    }

    public static Intent c(String packageName, String className, Intent intent) {
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }
}
