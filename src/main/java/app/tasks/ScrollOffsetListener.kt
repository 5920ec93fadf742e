/*
 * Reports the list's current vertical scroll offset together with the holder's stored previous
 * offset, then stores the new one so each call compares against the last.
 */
package app.tasks

import android.view.View

import androidx.core.view.ScrollingView
import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(val scrollView: ScrollingView, val target: AccelerometerStateHolder) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The event's scrollY is ignored, and scrollView must be a RecyclerView or the cast
        // throws.
        val scrollOffset = (scrollView as RecyclerView).computeVerticalScrollOffset()
        target.onScrollOffsetChanged(scrollOffset, target.lastScrollOffset)
        target.lastScrollOffset = scrollOffset
    }
}
