package com.utils.antivirustoolkit.ui.info_memory

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.storage2.ProgressSegment

/**
 * A horizontal bar cut into segments laid left to right, each as wide as its fraction of the
 * view's width and filled from its start colour to its end colour.
 */
class SegmentedProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var segments: List<ProgressSegment> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setContexts(segments: List<ProgressSegment>) {
        this.segments = segments
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content the bar is 8dp high.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0f
        for (segment in segments) {
            // Example: a 300 px bar with fractions 0.73 and 0.27 gives segments of 219 px and 81 px.
            val right = left + width * segment.fraction
            paint.shader = LinearGradient(left, 0f, right, 0f, segment.startColor, segment.endColor, Shader.TileMode.CLAMP)
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}
