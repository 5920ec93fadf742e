package app.tasks

import android.animation.ValueAnimator
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.utils.antivirustoolkit.R

/**
 * Activity base for screens with a top toolbar over a scrolling list. Scroll listeners
 * (ForwardingScrollListener, ScrollOffsetListener) report offsets here; leaving or reaching the
 * top animates the toolbar colour (ProgressAnimatorListener kind 0 hands each frame to
 * [updateToolbar]); the window insets (ResultCallback kind 0) pad the content.
 */
abstract class AccelerometerStateHolder : AppCompatActivity() {

    /** The toolbar whose colour follows the scroll; none until a screen sets it. */
    var toolbar: Toolbar? = null

    /** The last offset ScrollOffsetListener read from its RecyclerView. */
    var lastScrollOffset = 0

    /** Colours the toolbar with one frame of the scroll animation. */
    fun updateToolbar(toolbar: Toolbar, color: Int) {
        toolbar.setBackgroundColor(color)
    }

    /** Animates the toolbar colour when the content leaves the top or comes back to it. */
    fun onScrollOffsetChanged(scrollY: Int, oldScrollY: Int) {
        val topColor = ContextCompat.getColor(this, R.color.you_background_color)
        val scrolledColor = ContextCompat.getColor(this, R.color.you_status_bar_color)
        val animator = when {
            scrollY > 0 && oldScrollY == 0 -> ValueAnimator.ofArgb(topColor, scrolledColor)
            scrollY == 0 && oldScrollY > 0 -> ValueAnimator.ofArgb(scrolledColor, topColor)
            else -> return
        }
        animator.addUpdateListener(ProgressAnimatorListener(this, 0))
        animator.start()
    }

    /** Keeps the content clear of the system bars and the keyboard. */
    fun applyInsets(top: Int, bottom: Int) {
        findViewById<View>(android.R.id.content).setPadding(0, top, 0, bottom)
    }

    fun hideKeyBoard() {
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
