/*
 * Raises spanned text by a quarter of the font's ascent plus descent, both when measuring and when
 * drawing; for example, ascent -40 and descent 10 give a shift of -7.
 */
package app.home.feed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaselineShiftSpan : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += ((textPaint.ascent() + textPaint.descent()) / 4f).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += ((textPaint.ascent() + textPaint.descent()) / 4f).toInt()
    }

}
