// Stand-in for MyAppCompatCheckbox of Simple Mobile Tools commons (com.simplemobiletools, not served by Maven
// Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt colours it): a plain
// AppCompatCheckBox.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

public class MyAppCompatCheckbox extends androidx.appcompat.widget.AppCompatCheckBox {
    public MyAppCompatCheckbox(Context context) {
        super(context);
    }

    public MyAppCompatCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
