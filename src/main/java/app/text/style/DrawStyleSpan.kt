/*
 * Copies a paint style onto a TextPaint each time the span updates its draw state. Fill only
 * switches the paint to filling. Stroke switches it to stroking, copies width, miter limit, join
 * and cap (codes 0, 1 and 2 map to platform enums), and clears any path effect.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawstyle.Fill
import drawstyle.PaintStyle
import drawstyle.Stroke
import graphics.StrokeUtils

/** Applies a fill or stroke draw style to the paint of the spanned text. */
class DrawStyleSpan
constructor(val style: PaintStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored and nothing is changed.
        if (paint == null) return
        // A style that is neither Fill nor Stroke leaves the paint unchanged.
        when (val style = style) {
            // Fill leaves width, join and cap as they were.
            Fill ->
                paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.strokeWidth
                paint.strokeMiter = style.strokeMiter
                val join = style.join
                paint.strokeJoin = when {
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code
                    // falls back to MITER.
                    StrokeUtils.joinEquals(join, 0) -> Paint.Join.MITER
                    StrokeUtils.joinEquals(join, 1) -> Paint.Join.ROUND
                    StrokeUtils.joinEquals(join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                var cap = style.cap
                paint.strokeCap = when {
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and any other code falls
                    // back to BUTT.
                    StrokeUtils.capEquals(cap, 0) -> Paint.Cap.BUTT
                    StrokeUtils.capEquals(cap, 1) -> Paint.Cap.ROUND
                    StrokeUtils.capEquals(cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clearing the path effect keeps an effect left on the paint, such as a dash, from
                // carrying over into this stroke.
                paint.pathEffect = null
            }
        }
    }
}
