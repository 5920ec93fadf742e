/*
 * Keeps the fast-scroll handle in step with the RecyclerView on each scroll event. It reads range,
 * visible extent and offset along the LinearLayoutManager's orientation, enables the handle and
 * track when content overflows, and maps the offset linearly onto the track.
 */
package fastscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class FastScrollerScrollListener(private val scroller: RecyclerViewFastScroller) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (scroller.p && scroller.b) {
            return
        }
        // Runs on every event past the check above; in manual vertical mode this sum, not the
        // RecyclerView, supplies the offset.
        scroller.v += dy
        // Any other layout manager type throws ClassCastException here.
        val orientation = (recyclerView.layoutManager as LinearLayoutManager).orientation
        val state = when (orientation) {
            HORIZONTAL -> Triple(
                recyclerView.computeHorizontalScrollRange(),
                recyclerView.computeHorizontalScrollExtent(),
                recyclerView.computeHorizontalScrollOffset()
            )
            VERTICAL -> {
                if (scroller.calculateScrollPositionManually) {
                    Triple(
                        scroller.fullContentHeight,
                        recyclerView.computeVerticalScrollExtent(),
                        scroller.v
                    )
                } else {
                    Triple(
                        recyclerView.computeVerticalScrollRange(),
                        recyclerView.computeVerticalScrollExtent(),
                        recyclerView.computeVerticalScrollOffset()
                    )
                }
            }
            else -> throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
        }
        val scrolledTotal = state.first
        val scrollerCount = state.second
        val scrolledByHand = state.third
        // first is the range, second the visible extent, third the offset; when content fits, only
        // a horizontal event with nonzero dx changes anything.
        if (scrollerCount < scrolledTotal) {
            // The view is not fit to size
            if ((dy != 0 && orientation == VERTICAL) || (dx != 0 && orientation == HORIZONTAL)) {
                RecyclerViewFastScroller.d(scroller.handleImageView, true)
                scroller.handleImageView.isEnabled = true
                scroller.trackView.isEnabled = true
            }
            val canScrolllllFor = ((scrolledTotal - scrollerCount).toFloat())
            // The scrolled fraction is scaled onto the extent minus
            // RecyclerViewFastScroller.b(scroller): range 2000, extent 500, offset 750 and 100
            // from that call give 750 / 1500 * 400 = 200.
            val offset = (scrolledByHand / canScrolllllFor * (scrollerCount - RecyclerViewFastScroller.b(scroller)))
            // A zero delta along the current orientation leaves the handle where it is.
            if ((dy != 0 && orientation == VERTICAL) || (dx != 0 && orientation == HORIZONTAL)) {
                scroller.e(offset)
            }
        } else if (dx != 0 && orientation == HORIZONTAL) {
            // Content fits: hide and disable the handle and the track
            RecyclerViewFastScroller.d(scroller.handleImageView, false)
            scroller.trackView.isEnabled = false
            scroller.handleImageView.isEnabled = false
        }
    }
}
