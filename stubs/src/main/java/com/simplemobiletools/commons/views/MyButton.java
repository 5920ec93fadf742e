// Stand-in for MyButton of Simple Mobile Tools commons (com.simplemobiletools, not served by Maven
// Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt colours it): a plain
// AppCompatButton.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

public class MyButton extends androidx.appcompat.widget.AppCompatButton {
    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
