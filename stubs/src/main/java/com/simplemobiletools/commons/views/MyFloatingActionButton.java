// Stand-in for MyFloatingActionButton of Simple Mobile Tools commons (com.simplemobiletools, not served by Maven
// Central), written from the app's caller (com/bumptech/glide/ThemeUtils.kt colours it): a plain
// FloatingActionButton.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

public class MyFloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {
    public MyFloatingActionButton(Context context) {
        super(context);
    }

    public MyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
