// Stand-in for the shared-theme provider address of Simple Mobile Tools commons
// (com.simplemobiletools, not served by Maven Central), written from the app's caller
// (com/bumptech/glide/ThemeUtils.kt queries it once the com.simplemobiletools.thankyou app is found).
package com.simplemobiletools.commons.helpers;

import android.net.Uri;

public final class ThankYouContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.simplemobiletools.thankyou.provider/themes");

    private ThankYouContract() {
    }
}
