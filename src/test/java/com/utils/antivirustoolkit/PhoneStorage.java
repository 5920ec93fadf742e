package com.utils.antivirustoolkit;

import android.app.AppOpsManager;
import android.os.Process;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's shared storage, set before each test's app starts (a Robolectric plugin, listed in
 * META-INF/services): a phone always has it (Robolectric lists none, and
 * Environment.isExternalStorageManager(), which MainActivity asks at its start, needs one), and
 * all-files access is off until the user grants it (Permissions.grantStorage).
 */
public final class PhoneStorage implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.addExternalDir("emulated/0");
        new ShadowAppOpsManager().setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                "com.utils.antivirustoolkit", AppOpsManager.MODE_IGNORED);
    }
}
