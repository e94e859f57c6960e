package app.coroutines.measurement

import android.webkit.WebView

// Pauses the web view and the web view timers.
internal val PauseWebViewAction = fun WebView.() {
    // Timer pause affects all web views in the process, not just this one.
    onPause()
    pauseTimers()
}
