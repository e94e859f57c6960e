package app.coroutines.measurement

import com.google.android.gms.internal.measurement.l1_2

/**
 * Screen state; content is a WebPage or a File.
 */
data class WebBrowserState(val title: String, val content: l1_2)
