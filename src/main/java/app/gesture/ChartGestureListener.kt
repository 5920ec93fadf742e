/*
 * Gesture listener shared by an image view and a chart, with kind choosing which role it plays.
 * For kind 0, a confirmed single tap is passed on as a click on the image view. For every other
 * kind, the tap is tested against a box around each plotted point's screen position. The first box
 * that holds the tap sends that point's index and screen coordinates to the chart's data point
 * listener. Taps that miss every box are left unconsumed.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.chart.DataPoint
import app.chart.Frame
import app.chartconfig.ChartConfiguration
import app.chartview.ViewContainer
import app.extensions.contains
import com.google.android.gms.internal.ads.aa_2
import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView

class ChartGestureListener(private val view: View, private val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true for kind 1 reports the down event as consumed, which a touch handler that
     * returns this value needs in order to keep receiving the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> true
            else -> super.onDown(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                (view as SubsamplingScaleImageView).performClick()
                true
            }

            else -> {
                // The view must be a ViewContainer whose renderer is an aa_2; anything else throws
                // ClassCastException.
                val chart = view as ViewContainer
                val renderer = chart.renderer as aa_2
                // The event parameter is nullable here, and a null event counts as a miss.
                val x = e?.x
                val y = e?.y

                val footerState =
                    if (x != null && y != null && (renderer.a as List<*>).isNotEmpty()) {
                        // A missing frame or configuration throws the same exception type and
                        // message as reading an uninitialised lateinit property.
                        val chartFrame = renderer.b as Frame?
                            ?: throw UninitializedPropertyAccessException("lateinit property innerFrame has not been initialized")
                        @Suppress("UNCHECKED_CAST")
                        val points = renderer.a as List<DataPoint>
                        val pixelPoints = points.map {
                            Pair(it.screenPositionX, it.screenPositionY)
                        }
                        val chartConfiguration = renderer.c_3 as ChartConfiguration?
                            ?: throw UninitializedPropertyAccessException("lateinit property chartConfiguration has not been initialized")
                        val offset = chartConfiguration.offset
                        // Half the horizontal gap between neighbours, assuming the points are
                        // spread evenly across the frame width; a 300 px wide frame with 4 points
                        // gives 300 / 3 / 2 = 50. With a single point the divisor is 0f, so the
                        // result is infinite and the configured offset is used unchanged.
                        var halfPeriodLength =
                            ((chartFrame.right - chartFrame.left) / (pixelPoints.size - 1).toFloat()) / 2
                        // With the 50 px half period and an offset of 20, each box reaches 20 px
                        // in every direction; with an offset of 80, it reaches 50 px sideways but
                        // still 80 px up and down.
                        val xPeriodFrames = pixelPoints.indices.map {
                            // horizontally the frame never reaches beyond half the distance to the next point
                            val offsetOrHalfPeriod =
                                if (offset.toFloat() > halfPeriodLength) halfPeriodLength else offset.toFloat()
                            val left = pixelPoints[it].first - offsetOrHalfPeriod
                            // Only the horizontal reach is capped, so the vertical reach always
                            // equals the offset.
                            val top = pixelPoints[it].second - offset.toFloat()
                            val right = pixelPoints[it].first + offsetOrHalfPeriod
                            val bottom = pixelPoints[it].second + offset.toFloat()
                            Frame(left, top, right, bottom)// inflate the distance
                        }

                        // When boxes touch or overlap, the point with the lowest index wins.
                        val containedByRect = xPeriodFrames.indexOfFirst { frame ->
                            frame.contains(x, y)
                        }
                        if (containedByRect != -1) {
                            // Holds the point's own screen position, not the tap position,
                            // together with its index.
                            Triple(
                                containedByRect,
                                points[containedByRect].screenPositionX,
                                points[containedByRect].screenPositionY
                            )
                        } else {
                            // -1 marks a miss; only the index is checked later.
                            Triple(-1, -1f, -1f)
                        }
                    } else {
                        Triple(-1, -1f, -1f)
                    }

                if (footerState.first != -1) {
                    // The listener gets the hit point's index and screen x and y.
                    chart.onDataPointClickListener(
                        footerState.first, footerState.second, footerState.third
                    )
                    chart.tooltip

                    // Returning true marks the tap as handled.
                    true
                } else {
                    false // no point was clicked so do nothing
                }

            }
        }
    }

}
