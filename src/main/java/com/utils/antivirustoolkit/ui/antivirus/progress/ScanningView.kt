/*
 * Text view that draws its text with a white outline of 1 dp under the normal fill, then paints a
 * white band from the left edge over progressPercent of the content width. The band uses SRC_IN on
 * a software layer, so the white only covers pixels where text was already drawn.
 */
package com.utils.antivirustoolkit.ui.antivirus.progress

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ScanningView : AppCompatTextView {

    /**
     * Only the XML inflation constructor exists, so the view must be created with an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Percentage of the content width covered by the mask: 33 on a 300 px content area gives a 99
     * px band.
     */
    var progressPercent = 33


    var maskPaint: Paint? = null
    override fun onDraw(canvas: Canvas) {
        // رسم النص مرتين: حدود بيضاء ثم التعبئة العادية
        val textColor = this.textColors.defaultColor
        this.setTextColor(Color.parseColor("#ffffff"))
        // Converts 1 dp to pixels and truncates with toInt: a density of 2.75 gives 2 px.
        this.paint.strokeWidth = (1 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        this.paint.style = Paint.Style.STROKE
        super.onDraw(canvas)
        // Restoring the colour, stroke width and style lets the second pass paint the normal fill
        // over the outline.
        this.setTextColor(textColor)
        this.paint.strokeWidth = 0f
        this.paint.style = Paint.Style.FILL
        super.onDraw(canvas)

        // قلم للـ mask
        maskPaint = Paint().apply {
            color = Color.WHITE
            // SRC_IN keeps the source colour only where the destination already has alpha, so the
            // rectangle whitens text and leaves the empty background alone.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }

        // شغّل Layer عشان البلندر يشتغل صح
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // حساب عرض الجزء المفتوح
        val width = width - paddingLeft - paddingRight
        // Both sizes exclude padding; the width line reads the view's own width before the local
        // name shadows it.
        val height = height - paddingTop - paddingBottom
        val filledWidth = width * (progressPercent / 100f)

        // حفظ حالة الـ canvas + نقل المكان
        val saveCount = canvas.save()
        // Translating by the padding aligns the mask with the content area; restoreToCount undoes
        // the shift so later drawing is not offset.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        // رسم الجزء الأبيض (mask)
        canvas.drawRect(0f, 0f, filledWidth, height.toFloat(), maskPaint!!)

        // رجوع بدون clipRect
        canvas.restoreToCount(saveCount)
    }

}
