// Stand-in for BlurView (eightbitlab.com.blurview, Dimezis/BlurView; not served by Maven Central),
// written from the app's callers: no blur, the frame just draws its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain frame in the place of the blurring one. */
public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
