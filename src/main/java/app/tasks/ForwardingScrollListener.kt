/*
 * Passes each scroll event's new and previous vertical positions to the holder and ignores
 * horizontal movement.
 */
package app.tasks

import android.view.View

class ForwardingScrollListener(val target: AccelerometerStateHolder) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        target.onScrollOffsetChanged(scrollY, oldScrollY)
    }
}
