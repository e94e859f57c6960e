package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A round download button: idle it shows a download arrow; a click on it runs [onIdleClick] and
 * starts the download ([setInitial]: a spinning ring); [setLoading] shows the progress ring.
 */
class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The button's states; the click handling relies on this order. */
    enum class DownloadStatus { IDLE, INITIAL, LOADING }

    var downloadStatus = DownloadStatus.IDLE
        private set

    /** Run when the idle button is clicked. */
    var onIdleClick: () -> Unit = {}

    init {
        setOnClickListener {
            if (isIdle) {
                onIdleClick()
                setInitial()
            }
        }
    }

    val isIdle: Boolean
        get() = downloadStatus == DownloadStatus.IDLE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.DKGRAY
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val ring = RectF()
    private var sweepStart = 0f

    /** A download has started: the ring spins until progress is known. */
    fun setInitial() = setStatus(DownloadStatus.INITIAL)

    /** The download is under way. */
    fun setLoading() = setStatus(DownloadStatus.LOADING)

    private fun setStatus(status: DownloadStatus) {
        downloadStatus = status
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        ring.set(inset, inset, width - inset, height - inset)
        val cx = width / 2f
        val cy = height / 2f
        when (downloadStatus) {
            DownloadStatus.IDLE -> {
                canvas.drawOval(ring, paint)
                // The arrow: a stem and its head.
                canvas.drawLine(cx, height * 0.3f, cx, height * 0.7f, paint)
                canvas.drawLine(width * 0.35f, height * 0.55f, cx, height * 0.7f, paint)
                canvas.drawLine(width * 0.65f, height * 0.55f, cx, height * 0.7f, paint)
            }
            DownloadStatus.INITIAL, DownloadStatus.LOADING -> {
                canvas.drawArc(ring, sweepStart, 90f, false, paint)
                sweepStart = (sweepStart + 10f) % 360f
                postInvalidateOnAnimation()
            }
        }
    }
}
