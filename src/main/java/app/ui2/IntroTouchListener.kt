package app.ui2

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.ui.intro.IntroFragment

class IntroTouchListener(val fragment: IntroFragment) : RecyclerView.SimpleOnItemTouchListener() {

  /**
   * A first touch stops the auto-scroll and shows the tap hint (hintText). Returning false leaves
   * the gesture to the RecyclerView.
   */
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    if (e.action == MotionEvent.ACTION_DOWN) {
      fragment.handler.removeCallbacks(fragment.autoScrollTask)
      fragment.binding.hintText.visibility = View.VISIBLE
    }
    return false
  }
}
