package colors

import android.graphics.Color

/** This colour with its alpha scaled by [factor], e.g. 0.6f keeps 60 % of the opacity. */
fun Int.withAlpha(factor: Float): Int =
    Color.argb(Math.round(Color.alpha(this) * factor), Color.red(this), Color.green(this), Color.blue(this))
