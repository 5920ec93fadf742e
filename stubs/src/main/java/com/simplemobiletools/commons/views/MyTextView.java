// Stand-in for MyTextView of Simple Mobile Tools commons (com.simplemobiletools, not served by
// Maven Central), written from the app's callers (prefs/AppUtils.kt colours it and sets its text):
// a plain TextView.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
