package sytalix.details

import cyvero.ImageTextBindingBase
import android.graphics.drawable.Drawable
import app.ui.controls.ViewUtils
import imagedata.ImageDataSource
import imageloading.ResourceReadyListener

class ImageLoadListener(
    private val binding: ImageTextBindingBase
) : ResourceReadyListener<Drawable> {
    /**
     * Adds 7dp padding on every side once the image has loaded, whatever its source.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        dataSource: ImageDataSource
    ) {
        binding.imageView.apply {
            val padding = ViewUtils.dpToPx(7)
            setPadding(padding, padding, padding, padding)
        }
    }
}
