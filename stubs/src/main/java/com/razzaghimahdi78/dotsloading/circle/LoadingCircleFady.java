// Stand-in for LoadingCircleFady (com.razzaghimahdi78.dotsloading, razzaghimahdi78/DotsLoading; not
// served by Maven Central), written from the app's callers: a few still dots in a circle, no
// animation. The short names l and a(boolean) are the ones the app's code calls.
package com.razzaghimahdi78.dotsloading.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws eight grey dots around the centre. */
public class LoadingCircleFady extends View {
    public static int l;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingCircleFady(Context context) {
        this(context, null);
    }

    public LoadingCircleFady(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    /** Called when one fade ends; the stand-in has no fade, so it only redraws. */
    public void a(boolean z) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dot = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(cx, cy) - dot;
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2 * i / 8;
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), dot, paint);
        }
    }
}
