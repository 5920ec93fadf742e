/*
 * Performs one of three deferred fast-scroller tasks picked by the type given at construction:
 * restore the handle's scale, attach a TouchListener to the handle when scroller.b holds, or move
 * the handle and popup to the start of the track and call onScrolled with zero deltas.
 */
package fastscroll

import android.util.LayoutDirection
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import ui.dashboard.TouchListener
import fastscroll.c

class FastScrollerRunnable(private val scroller: RecyclerViewFastScroller, private val type: Int) : Runnable {
    companion object {
        private const val ANIMATION_SIZE_UPDATE = 0
        private const val RUNNABLE_START_TRACKING_TASK = 1
    }

    override fun run() {
        val abc = RecyclerViewFastScroller.z
        when(type) {
            ANIMATION_SIZE_UPDATE -> {
                scroller.handleImageView.scaleX = 1f
                scroller.handleImageView.scaleY = 1f
            }
            RUNNABLE_START_TRACKING_TASK -> {
                val listener = TouchListener(scroller, 2)
                if (scroller.b) {
                    scroller.handleImageView.setOnTouchListener(listener)
                }
            }
            else -> {
                when(scroller.g) {
                    c.HORIZONTAL -> {
                        scroller.handleImageView.x = 0f
                        // RTL puts the popup one popup width right of the track's x, LTR one width
                        // left: track x 900 and width 120 give 1020 or 780.
                        scroller.popupTextView.x = if (scroller.resources.configuration.layoutDirection == LayoutDirection.RTL) {
                            scroller.trackView.x + scroller.popupTextView.width
                        } else {
                            scroller.trackView.x - scroller.popupTextView.width
                        }
                    }

                    c.VERTICAL -> {
                        scroller.handleImageView.y = 0f
                        // The popup sits one popup height above the track's top: track y 40 and
                        // height 60 give -20.
                        scroller.popupTextView.y = scroller.trackView.y - scroller.popupTextView.height
                    }
                }
                scroller.y.onScrolled(scroller.recyclerView, 0, 0)
            }
        }
    }
}
