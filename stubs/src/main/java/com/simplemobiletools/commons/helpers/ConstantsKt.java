// Stand-in for the constants of Simple Mobile Tools commons (com.simplemobiletools, not served by
// Maven Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt names the launcher
// alias of an app icon colour by its suffix). The app has one icon colour
// (R.array.md_app_icon_colors), with no suffix.
package com.simplemobiletools.commons.helpers;

import java.util.ArrayList;
import java.util.Collections;

public final class ConstantsKt {
    private ConstantsKt() {
    }

    public static ArrayList<String> getAppIconColorStrings() {
        return new ArrayList<>(Collections.singletonList(""));
    }
}
