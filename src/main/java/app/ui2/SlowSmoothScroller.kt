/*
 * A LinearSmoothScroller with a fixed 2000 ms per pixel at any display density, so smooth scrolls
 * move very slowly.
 */
package app.ui2

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {

  public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
    return 2000f
  }
}
