package com.utils.antivirustoolkit;

import android.content.Intent;

import com.utils.antivirustoolkit.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A tap on the app's icon: MainActivity started with the launcher's intent, the clock run through the splash. */
public final class Launcher {
    private Launcher() {
    }

    public static ActivityController<MainActivity> start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Clock.run(5000);
        return controller;
    }
}
