// Stand-in for MyTextInputLayout of Simple Mobile Tools commons (com.simplemobiletools, not served by Maven
// Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt colours it): a plain
// TextInputLayout.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

public class MyTextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public MyTextInputLayout(Context context) {
        super(context);
    }

    public MyTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
