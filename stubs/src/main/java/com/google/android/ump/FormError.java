// Stand-in for the UMP consent SDK (user-messaging-platform, not served by Maven Central), written
// from the app's callers: ad requests are always allowed and no consent form is needed.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
