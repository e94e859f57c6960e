package app.ui.controls

import android.os.SystemClock
import android.view.View

/** A click listener that ignores the clicks coming within [INTERVAL_MS] of the last one it passed on. */
class DebouncedClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) return
        lastClick = now
        onClick.invoke(view)
    }

    private companion object {
        const val INTERVAL_MS = 500L
    }
}
