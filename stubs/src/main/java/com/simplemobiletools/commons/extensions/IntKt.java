// Stand-in for the colour helpers on Int of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt
// dims text colours and picks an icon colour that reads on the accent).
package com.simplemobiletools.commons.extensions;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class IntKt {
    private IntKt() {
    }

    /** The colour with its alpha scaled by factor, e.g. 0.5f halves it. */
    public static int adjustAlpha(int color, float factor) {
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * factor));
    }

    /** Black on light colours, white on dark ones. */
    public static int getContrastColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
