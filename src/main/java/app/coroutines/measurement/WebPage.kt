package app.coroutines.measurement

import com.google.android.gms.internal.measurement.l1_2

internal data class WebPage(val previewUrl: String) : l1_2() {
    /**
     * a() reports the page URL as the content address.
     */
    override fun a(): String = previewUrl
}
