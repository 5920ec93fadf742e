// Stand-in for the UMP consent SDK (user-messaging-platform, not served by Maven Central), written
// from the app's callers: ad requests are always allowed and no consent form is needed.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
