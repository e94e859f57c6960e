package avatars

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round drawable with a short text (a person's initials) in its middle, shown where a picture
 * is missing. Built with [builder]: set [fontSize] and [textColor], then [buildRound].
 */
class CropTransform private constructor(private val text: String, color: Int, fontSize: Int, textColor: Int) : Drawable() {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textSize = fontSize.toFloat()
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), fill)
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** The text's size in pixels and colour; [buildRound] makes the drawable. */
    class Builder {
        var fontSize: Int = 0
        var textColor: Int = -1

        fun buildRound(text: String, color: Int): Drawable = CropTransform(text, color, fontSize, textColor)
    }

    companion object {
        fun builder() = Builder()
    }
}
