// Stand-in for FirebaseApp (firebase-common, not built here), written from the app's callers: the
// default app only records that it was initialized.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** Throws IllegalStateException until initializeApp has run, as the callers expect. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return defaultApp;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) defaultApp = new FirebaseApp();
        return defaultApp;
    }
}
