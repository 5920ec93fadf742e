// Stand-in for MyEditText of Simple Mobile Tools commons (com.simplemobiletools, not served by Maven
// Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt colours it): a plain
// AppCompatEditText.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

public class MyEditText extends androidx.appcompat.widget.AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
