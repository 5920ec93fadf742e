// Stand-in for Firebase Analytics (firebase-analytics, not built here), written from the app's
// callers: events are accepted and kept in memory, where a test can read what was logged and which
// consent was set; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Every event logged, in order. */
    public final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();
    /** The consent last set for each type. */
    public final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    /** The last value given to setAnalyticsCollectionEnabled; null while never set. */
    public volatile Boolean analyticsCollectionEnabled;

    /** One instance serves the whole process; the context is not needed here. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params));
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        synchronized (consent) {
            consent.putAll(consentSettings);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }

    /** An event as logged: its name and its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
