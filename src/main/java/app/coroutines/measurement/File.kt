package app.coroutines.measurement

import com.google.android.gms.internal.measurement.l1_2

internal data class File(
    val previewUrl: String,
    val downloadUrl: String,
    val isPreviewSupported: Boolean,
) : l1_2() {
    /**
     * The preview URL, not the download URL, is what a() reports as the content address.
     */
    override fun a(): String = previewUrl
}
