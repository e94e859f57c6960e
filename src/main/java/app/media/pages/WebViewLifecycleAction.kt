/*
 * Function type applied to a WebView; PAUSE pauses the view and its timers, while NO_OP ignores a
 * PagesEvent.
 */
package app.media.pages

import android.webkit.WebView

fun interface WebViewLifecycleAction : (WebView) -> Unit {
    companion object {
        val NO_OP: (PagesEvent) -> Unit = {}
        val PAUSE = WebViewLifecycleAction {
            it.onPause()
            it.pauseTimers()
        }
    }
}
