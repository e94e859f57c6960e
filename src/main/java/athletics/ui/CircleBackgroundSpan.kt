/*
 * Draws its text over a filled circle of fixed radius 26 px, with the background and text colors
 * set through the two fields. It reserves only the width of the text in the line.
 */
package athletics.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class CircleBackgroundSpan() : ReplacementSpan() {

    var textColor = 0
    var backgroundColor = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Worked example: top 0 and bottom 41 put the circle's centre at y = (40 / 2) * 1.15 = 23.
        // A text width of 31.4 rounds to 31, which puts the centre at x + 15.5.
        paint.apply {
            color = backgroundColor
            // Circle centred on the text width, slightly below the middle of the line.
            canvas.drawCircle(
                x + measureText(text, start, end).roundToInt() / 2.0f,
                top + ((bottom - top - 1) / 2.0f) * 1.15f,
                26.0f,
                paint,
            )
        }
        paint.apply {
            color = textColor
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Only the text's width is reported; fm is left unchanged, so the line height comes from
        // the text itself.
        return paint.measureText(text, start, end).roundToInt()
    }
}
