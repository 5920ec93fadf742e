// Stand-in for Firebase Remote Config (firebase-config, not built here), written from the app's
// callers. The values the Firebase console would publish come from a local properties file that
// the person running the app writes, named by the system property "remote.config" (one key=value a
// line). fetchAndActivate reads the file, as a fetch would the published template, and reports
// whether that changed the active values. A key the file does not hold, or no file named, gives
// Firebase's defaults: false, 0, "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** An unreadable file fails the fetch, as an unreachable server would. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        String file = System.getProperty("remote.config");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                fetched.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        boolean activated = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(activated);
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "").trim();
    }

    /** A value that is not a whole number gives the default, as Firebase does. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Firebase's true spellings: 1, true, t, yes, y, on (any case); anything else is false. */
    public boolean getBoolean(String key) {
        return getString(key).toLowerCase(Locale.ROOT).matches("1|true|t|yes|y|on");
    }
}
