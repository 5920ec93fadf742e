package app.input

import android.view.ScaleGestureDetector
import app.di.TaggedHolder
import com.simplemobiletools.commons.views.MyRecyclerView

/**
 * ScaleGestureDetector listener for the recycler. When a pinch passes one of
 * the thresholds while the recycler's scale is still 1.0, the detector's
 * scale factor is stored on the recycler.
 *
 * Only acts if at least 1 second has elapsed since the recycler's
 * stored timestamp.
 *
 * @param recyclerHolder Holder whose `payload` is the [MyRecyclerView].
 */
class PinchZoomListener(
    private val recyclerHolder: TaggedHolder
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private val zoomOutThreshold = -0.4f
    private val zoomInThreshold = 0.15f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val now = System.currentTimeMillis()
        val recycler = recyclerHolder.payload as MyRecyclerView
        // Gestures within 1000 ms of the recycler's stored timestamp s are ignored entirely.
        if (now - recycler.s >= 1000L) {
            // With r at 1.0, a factor of 1.5 gives -0.5, below -0.4; a factor of 0.8 gives 0.2,
            // above 0.15.
            val deltaZoom = recycler.r - detector.scaleFactor
            if (deltaZoom < zoomOutThreshold && recycler.r == 1.0f) {
                recycler.r = detector.scaleFactor
                return false
            }
            if (deltaZoom > zoomInThreshold && recycler.r == 1.0f) {
                recycler.r = detector.scaleFactor
            }
        }
        return false
    }
}
