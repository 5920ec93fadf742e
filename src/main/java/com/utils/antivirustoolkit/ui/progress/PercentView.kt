/*
 * Draws the percentage string centred in the view as two stacked text layers: a flat-coloured base
 * and, offset two pixels right and down, a copy filled with a gradient and softened by an inner
 * blur. Both paints are rebuilt on every onDraw, so they always match the current size. Changing
 * percentage does not redraw the view by itself; the new text shows on the next onDraw.
 */
package com.utils.antivirustoolkit.ui.progress

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.utils.antivirustoolkit.R

class PercentView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var percentage: String = "0%"

    var boxPaint: Paint = Paint()
    var boxPaint2: Paint = Paint()

    override fun onDraw(canvas: Canvas) {
        val typeface = ResourcesCompat.getFont(context, R.font.lato_bold)

        val matrix = Matrix()
        // The gradient is tilted one degree about the view centre; setRotate on the next line
        // replaces the whole matrix with that rotation.
        matrix.preRotate(-1f, width / 2f, height / 2f)
        matrix.setRotate(-1f, width / 2f, height / 2f)

        val linearGradient = LinearGradient(
            0.0f,
            0.0f,
            width * 0.5f,
            height * 0.5f,
            android.graphics.Color.parseColor("#2553BF"),
            android.graphics.Color.parseColor("#2C58C2"),
            Shader.TileMode.CLAMP
        )
        linearGradient.setLocalMatrix(matrix)
        boxPaint.shader = linearGradient
        boxPaint.typeface = typeface
        // Both paints use the same typeface and 60sp size, so the width measured with boxPaint2
        // also fits the boxPaint layer.
        boxPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                60f,
                resources.displayMetrics
            )
        boxPaint.textAlign = Paint.Align.LEFT
        boxPaint.maskFilter =
            BlurMaskFilter(12f, BlurMaskFilter.Blur.INNER)


        boxPaint2.color = Color.parseColor("#E61B387E")
        boxPaint2.typeface = typeface
        boxPaint2.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                60f,
                resources.displayMetrics
            )
        boxPaint2.textAlign = Paint.Align.LEFT


        // Centres the text horizontally: half of the space left after the measured text width.
        val xPos = (canvas.width - boxPaint2.measureText(percentage)) / 2
        // The offset (descent + ascent) / 2 is negative, so subtracting it puts the glyphs'
        // vertical middle on the centre line before the 0.9 lift. For example, height 400, ascent
        // -120 and descent 30 give (200 + 45) * 0.9 = 220.5.
        val yPos =
            ((canvas.height / 2f) - ((boxPaint2.descent() + boxPaint2.ascent()) / 2)) * 0.9f

        canvas.drawText(percentage, xPos, yPos, boxPaint2)
        // The gradient layer is drawn last, so it covers the base except along the two-pixel
        // shifted edge.
        canvas.drawText(percentage, xPos + 2f, yPos + 2f, boxPaint)

    }
}
