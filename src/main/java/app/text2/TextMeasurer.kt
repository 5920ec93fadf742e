/*
 * Measures and styles text through one shared Paint that is centered when created. applyPaintStyle
 * overwrites size, color, style, stroke, shader and typeface in one call, while measureTextWidth
 * resets only typeface and size.
 */
package app.text2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Typeface

class TextMeasurer(var typeface: Typeface?) {
    val paint: Paint = Paint()

    init {
        paint.textAlign = Paint.Align.CENTER
    }

    fun applyPaintStyle(
        textSize: Float = 15f,
        textColor: Int = Color.BLACK,
        paintStyle: Paint.Style = Paint.Style.FILL,
        strokeWidth: Float = 4f,
        gradientShader: LinearGradient? = null,
        textStyle: Typeface? = null
    ) {
        paint.setTextSize(textSize)
        paint.setColor(textColor)
        paint.setStyle(paintStyle)
        paint.setStrokeWidth(strokeWidth)
        paint.setShader(gradientShader)
        paint.setTypeface(textStyle)
    }


    fun measureTextWidth(text: String, textSize: Float): Float {

        // Measuring applies the constructor typeface, not the textStyle given to applyPaintStyle,
        // so it also changes what later drawing uses.
        paint.setTypeface(typeface)
        paint.textSize = textSize

        return paint.measureText(text)
    }
}
