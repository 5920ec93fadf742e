/*
 * Draws a gauge made of a 260° background arc, a gradient fill arc whose length follows
 * progressSweep, speed labels placed around the arc, a small inner arc and a rotated pointer
 * bitmap. The constructor builds every Paint first, then reads styled attributes through the
 * property setters, which push colors and stroke widths into those paints and call invalidate.
 * onMeasure forces a square view, and onSizeChanged derives the arc rectangles from the width.
 * onDraw reads those rectangles together with maxSpeed and progressSweep on each frame.
 * speedToAngle is the shared mapping from a speed value to a counterclockwise angle, which onDraw
 * uses to place the labels.
 */
package com.utils.antivirustoolkit.ui.info_wifi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.StyleableAttrs
import com.utils.antivirustoolkit.R
import kotlin.math.cos
import kotlin.math.sin

class Speedometer : View {

    var speed: Int = 0

    /**
     * Stroke width in pixels for the outer arc; the setter copies it into both the border and fill
     * paints so the background and progress arcs keep the same width.
     */
    @Dimension
    var borderSize: Float = 36f
        set(value) {
            field = value
            borderPaint.strokeWidth = field
            fillPaint.strokeWidth = field
            invalidate()
        }

    @Dimension
    var textGap: Float = 50f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The setter recolors the border paint and the three tick paints together.
     */
    @ColorInt
    var borderColor: Int = Color.parseColor("#E9EFFE")
        set(value) {
            field = value
            borderPaint.color = value
            majorTickPaint.color = value
            segmentPaint.color = value
            minorTickPaint.color = value
            invalidate()
        }

    /**
     * Assigned to fillPaint, whose gradient shader decides the drawn hue of the progress arc; only
     * the color's alpha still applies.
     */
    @ColorInt
    var fillColor: Int = Color.parseColor("#285FF6")
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }

    @ColorInt
    var textColor: Int = Color.parseColor("#1C1C1C")
        set(value) {
            field = value
            labelPaint.color = value
            speedPaint.color = value
            unitPaint.color = value
            invalidate()
        }

    var metricText: String = "km/h"
        set(value) {
            field = value
            invalidate()
        }

    val outerArcRect = RectF()
    val innerArcRect = RectF()
    val pointerRect = RectF()
    private val centerX: Float
        get() = width / 2f

    private val centerY: Float
        get() = height / 2f
    val textBounds = Rect()
    /**
     * Angle in the same degrees that speedToAngle returns, up to which the fill arc and pointer
     * are drawn; the default 220 equals speedToAngle(0), so nothing is filled and the pointer
     * rests at its start.
     */
    var progressSweep: Float = 220f
    private val borderPaint: Paint
    private val tickPaint: Paint
    private val fillPaint: Paint
    private val majorTickPaint: Paint
    private val segmentPaint: Paint
    private val minorTickPaint: Paint
    private val labelPaint: Paint
    private val speedPaint: Paint
    private val unitPaint: Paint

    val animator : ValueAnimator

    /**
     * Top of the scale; speedToAngle divides by it, and onDraw places a label at every tenth value
     * from 0 up to it.
     */
    var maxSpeed = 100

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderSize
            strokeCap = Paint.Cap.ROUND
        }
        tickPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = 0xFFD9D9D9.toInt()
            strokeWidth = 2f
            strokeCap = Paint.Cap.ROUND
        }
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // The gradient spans x 0 to 500 in view pixels; past 500 it stays at the end color
            // because of CLAMP.
            shader = LinearGradient(
                0f, 0f, 500f, 0f,
                Color.parseColor("#93AFFB"), Color.parseColor("#285FF6"),
                Shader.TileMode.CLAMP
            )
            strokeWidth = borderSize
            strokeCap = Paint.Cap.ROUND
        }

        majorTickPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = 4f
            strokeCap = Paint.Cap.ROUND
        }

        segmentPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = 4f
            strokeCap = Paint.Cap.BUTT
        }

        minorTickPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = 2f
            strokeCap = Paint.Cap.BUTT
        }
        val bebasNeueTypeface = ResourcesCompat.getFont(context, R.font.bebas_neue_regular)
        labelPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            typeface = bebasNeueTypeface
            textSize = 50f
        }
        speedPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            textSize = 260f
        }
        unitPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            textSize = 55f
        }
        animator = ValueAnimator.ofFloat().apply {
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Indices into StyleableAttrs.groupAttrs are 0 border color, 1 border size, 2 fill color,
        // 3 max speed, 4 unit text, 5 text color and 6 text gap; each one falls back to the
        // current property value when absent.
        context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttrs.groupAttrs,
            0,
            0,
        ).apply {
            // If a read throws, the assignments after it are skipped but those already made stay,
            // and recycle runs in finally either way.
            try {
                maxSpeed = getInt(3, maxSpeed)
                borderSize = getDimension(1, borderSize)
                textGap = getDimension(6, textGap)
                metricText = getString(4) ?: metricText
                // The paints already exist here, since these setters write into them. borderColor
                // is read before fillColor because it falls back to it, not to its own default.
                borderColor = getColor(0, borderColor)
                fillColor = getColor(2, borderColor)
                textColor = getColor(5, textColor)
            } catch (_: Exception) {
            } finally {
                recycle()
            }
        }
    }

    companion object {
        @JvmField
        val styleFlags = 0
    }

    /**
     * Linear map from speed to a counterclockwise angle in degrees: 0 gives 220 (lower left) and
     * maxSpeed gives -40 (lower right), a 260 degree span. With maxSpeed 100, speed 50 gives -2.6
     * * 50 + 220 = 90, straight up.
     */
    fun speedToAngle(speed: Int): Float =
        (260f * (-1f) / maxSpeed) * speed + 220f

    override fun onDraw(canvas: Canvas) {
        for (i in 0..maxSpeed step 10) {
            // Tick values map to a nonlinear printed scale, so i = 70 is labelled "40" and i = 100
            // is labelled "100"; any other i, including 0 and anything past 100 when maxSpeed is
            // larger, prints "0".
            val label = when (i) {
                in 10..10 -> "5"
                in 20..20 -> "10"
                in 30..30 -> "15"
                in 40..40 -> "20"
                in 50..50 -> "25"
                in 60..60 -> "30"
                in 70..70 -> "40"
                in 80..80 -> "50"
                in 90..90 -> "75"
                in 100..100 -> "100"
                else -> "0"
            }
            // Labels sit 50 px inside the border: width 1000 and borderSize 36 give 500 - 36 - 50
            // = 414.
            val textRadius = (centerX - borderSize - 50f)

            // 0.017453292f converts degrees to radians
            val labelX =
                centerX + textRadius * cos(speedToAngle(i) * 0.017453292f)
            // The sine term is subtracted because canvas y grows downward while the angle is
            // measured counterclockwise.
            val labelY =
                centerY - textRadius * sin(speedToAngle(i) * 0.017453292f)

            val minorLength = label.length
            labelPaint.getTextBounds(label, 0, minorLength, textBounds)
            // Text bounds are relative to the baseline origin, so subtracting their exact center
            // from the anchor centers the label on it; the center y is negative for text above the
            // baseline, which pushes the baseline down.
            val labelHalfWidth = textBounds.exactCenterX()
            val labelHalfHeight = textBounds.exactCenterY()
            canvas.drawText(
                label,
                labelX - labelHalfWidth,
                labelY - labelHalfHeight,
                labelPaint
            )
        }
        // Canvas angles run clockwise from +x, so start 140 with sweep 260 traces the same
        // lower-left to lower-right path as speedToAngle's 220 to -40.
        canvas.drawArc(outerArcRect, 140f, 260f, false, borderPaint)
        canvas.drawArc(innerArcRect, 170f, 200f, false, tickPaint)
        // The sweep is 220 - progressSweep. If progressSweep holds speedToAngle(s), this equals
        // 260 * s / maxSpeed, for example 130 degrees at half of maxSpeed.
        canvas.drawArc(outerArcRect, 140f, 220f - progressSweep, false, fillPaint)
        val imageDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pointer)
        // Bitmap drawables are decoded directly, vector drawables are rasterized at their
        // intrinsic size into an ARGB_8888 bitmap, and any other drawable type throws.
        val bitmap = when (imageDrawable) {
            is BitmapDrawable -> BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_pointer
            )

            is VectorDrawable -> {
                Bitmap.createBitmap(
                    imageDrawable.intrinsicWidth,
                    imageDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                ).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    imageDrawable.setBounds(0, 0, canvas.width, canvas.height)
                    imageDrawable.draw(canvas)
                }
            }

            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }
        val matrix = Matrix().apply {
            setTranslate((width - bitmap.width) / 2f, (height - bitmap.height) / 2f)
            // Rotation in canvas degrees: progressSweep 220 gives -110, 90 gives 0 (upright) and
            // -40 gives 110, so the pointer turns through 220 degrees while the arc spans 260.
            val angle = ((260 - progressSweep - 40) * (220f / 260f)) - 110f
            // The pivot is at the horizontal center, 10% of the bitmap height above the bitmap's
            // bottom edge once the translate has centered it.
            postRotate(angle, (width / 2f), (bitmap.height + height) / 2f - bitmap.height * 0.1f)
        }

        canvas.drawBitmap(bitmap, matrix, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is forced to the measured width so the view is square, which lets the arc
        // rectangles be built from width alone.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by half the stroke so the thick rounded stroke stays inside the view.
        outerArcRect.set(
            borderSize / 2f,
            borderSize / 2f,
            width - borderSize / 2f,
            width - borderSize / 2f
        )
        // Used as the side length of the inner arc's box, whose top edge sits at the view center:
        // width 700 gives a 200 px box from y 350 to 550.
        val innerRadius = width / 3.5f
        innerArcRect.set(
            (width - innerRadius) / 2f,
            (height - innerRadius) / 2f + (innerRadius / 2f),
            (width + innerRadius) / 2f,
            (height + innerRadius) / 2f + (innerRadius / 2f)
        )
        pointerRect.set(
            borderSize + 10f,
            borderSize + 10f,
            width - borderSize - 10f,
            width - borderSize - 10f
        )
    }
}
