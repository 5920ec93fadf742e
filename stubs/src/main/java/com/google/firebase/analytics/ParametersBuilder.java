// Stand-in for Firebase Analytics (firebase-analytics, not built here), written from the app's
// callers: events are accepted and kept in memory, where a test can read what was logged and which
// consent was set; nothing is sent.
package com.google.firebase.analytics;

import android.os.Bundle;

/** Collects event parameters into a bundle. */
public class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public void param(String key, long value) {
        bundle.putLong(key, value);
    }
}
