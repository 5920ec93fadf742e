/*
 * Draws a horizontal row of star ImageViews and tracks a float rating that can be set in code or
 * by touch. The init block reads the star count from the first styled attribute, with a default of
 * 5. It builds that many equal-weight stars and keeps them in stars, so the list and starCount
 * stay the same size. setRating, touch input and icon changes all end in updateStars, which fills
 * the stars below the whole-number part of the rating. Touch changes are also reported to the
 * optional RatingCallback while canRate is true.
 */
package com.utils.antivirustoolkit.ui.native_ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import callbacks.RatingCallback
import com.utils.antivirustoolkit.R
import app.binding.StyleableAttrs
import app.common.util.SystemUtils

class NativeRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private var rating: Float = 0f

    var focusedStarIcon: Int
    private var starCount = 5

    private var  unfocusedStarIcon : Int
    private var canRate = true
    private var callback: RatingCallback? = null

    private val stars = ArrayList<ImageView>()
    init {
        unfocusedStarIcon = R.drawable.ic_big_start_empty
        focusedStarIcon = R.drawable.ic_big_start_full
        orientation = HORIZONTAL

        if (attrs!=null) {
            // Index 0, read next, is the first attribute of StyleableAttrs.singleAttrs; recycle
            // must come after reading because it returns the TypedArray for reuse.
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.singleAttrs)

            this.starCount = a.getInt(0, 5)

            a.recycle()
        }

        // Clearing first keeps the child views and the stars list matched to starCount.
        removeAllViews()
        stars.clear()

        for(i in 0 until starCount){

            val star = ImageView(context)
            var layoutParams= LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // An equal weight of 1 spreads the stars evenly across the width, which the touch math
            // in onTouchEvent relies on.
            layoutParams.weight = 1f
            layoutParams.setMarginEnd(2)
            layoutParams.setMarginStart(2)
            star.layoutParams =layoutParams
            star.setImageResource(unfocusedStarIcon)
            star.setTag(i)

            addView(star)
            stars.add(star)



        }
    }



    private fun updateStars() {
        // Only the whole-number part counts: a rating of 3.7 fills stars 0 to 2 and leaves the
        // rest empty, so no half stars are drawn.
        val focusedStars = rating.toInt()

        for (i in 0 until starCount) {
            if (i < focusedStars) {
                stars[i].setImageResource(focusedStarIcon)
            } else {
                stars[i].setImageResource(unfocusedStarIcon)
            }
        }
    }

    /**
     * Only the keys 1.0 and 0.0 are read, for the filled and empty icons; a missing key keeps the
     * current icon, and the stars are redrawn at once.
     */
    fun setDrawableResourceAssetMap(drawableResourceAssetMap: Map<Float, Int>) {
        drawableResourceAssetMap[1.0f]?.let { focusedStarIcon = it }
        drawableResourceAssetMap[0.0f]?.let { unfocusedStarIcon = it }
        updateStars()
    }

    /**
     * Sets the rating from the touch position while rating is allowed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canRate) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val touchPositionX = event.x

                // Each star covers an equal share of the view's width.
                val width = width
                // width / starCount is integer division, so a 500 px view with 5 stars gives 100
                // px per star, and a touch at x = 250 gives 2.5, which fills two stars.
                val starsf = touchPositionX / (width / starCount)

                // Only redraw the stars when the rating has changed.
                val newRating = SystemUtils.clampFloat(starsf, starCount.toFloat())
                if (newRating != this.rating) {
                    this.rating = newRating
                    updateStars()
                    callback?.onRatingChanged(newRating)

                }
                // Returning true for DOWN keeps the following MOVE events coming to this view.
                return true
            }
        }
        // Other actions, such as ACTION_UP, fall through to the default LinearLayout handling.
        return super.onTouchEvent(event)
    }

    fun getCallback(): RatingCallback? {
        return callback
    }

    fun setCallback(callback: RatingCallback?) {
        this.callback = callback
    }

    fun getRating(): Float {
        return rating
    }

    fun setRate(canRate: Boolean) {
        this.canRate = canRate
    }

    fun setCanRate(canRate: Boolean) {
        this.canRate = canRate
    }

    fun getCanRate(): Boolean {
        return canRate
    }

    /**
     * Unlike a touch, setting the rating in code does not notify the callback.
     */
    fun setRating(rating: Float) {
        this.rating = SystemUtils.clampFloat(rating, starCount.toFloat())
        this.updateStars()
    }
}
