/*
 * Records finger strokes as one Path and paints them with a thick round stroke. After each redraw,
 * it turns the path's bounding box into a coverage percentage for a calibration fragment. Touch
 * down starts a subpath, and each move adds a line and forces a redraw, so coverage is rechecked
 * on every move. Once coverage reaches 100, isDrawingCompleted latches and the fragment's action
 * button is enabled. reset clears both.
 */
package com.alnero.sensorcontrol.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment
import app.di.TaggedHolder

class DrawingView(context: Context?, attrs: AttributeSet?): View(context, attrs) {
    private val paint = Paint()
    private val path = Path()
    private var listener: TaggedHolder? = null
    var isDrawingCompleted = false
        private set

    init {
        paint.color = Color.parseColor("#285FF6")
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        // Default stroke width in pixels; setStrokeWidth replaces it. Coverage comes from the
        // path's points, not from the stroke's thickness.
        paint.strokeWidth = 100f
    }

    override fun onDraw(canvas: Canvas) {
        val bounds = RectF()
        path.computeBounds(bounds, true)

        // Share of the view covered by the drawn path's bounds, in percent
        val area = bounds.height() * bounds.width()
        // Example: a 1000×2000 view with 800×1900 bounds gives 1,520,000 × 1.2 / 2,000,000 × 100 =
        // 91.2, which is truncated to 91 below.
        val coveragePercentage = area * 1.2 / (height * width) * 100

        // The listener's payload must be the calibration fragment, or the cast throws.
        listener?.let { it.payload as CalibrationTouchScreenFragment }?.run {
            val i = coveragePercentage.toInt()
            // The view model's value is capped at 100, while the progress bar receives the
            // uncapped value.
            viewModel.progress.value = ( if (i > 100) 100 else i )
            binding.progressBar.progress = i.toFloat()
        }

        if (coveragePercentage >= 100) {
            // Only reset sets this back to false.
            isDrawingCompleted = true
            listener?.let { it.payload as CalibrationTouchScreenFragment }?.run {
                binding.actionButton.isEnabled = true
            }
        }

        canvas.apply {
            drawPath(path, paint)
        }
        super.onDraw(canvas)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down only moves the pen, so a tap with no move draws nothing. Up and other
                // actions are ignored.
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                invalidate()
            }

        }
        // Consumes every event, so this view keeps receiving the gesture's moves.
        return true
    }

    fun setListener(l: TaggedHolder) {
        listener = l
    }

    fun setStrokeWidth(width: Int){
        paint.strokeWidth = width.toFloat()
    }

    fun reset() {
        path.reset()
        isDrawingCompleted = false
        invalidate()
    }
}
