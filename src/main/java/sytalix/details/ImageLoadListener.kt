/*
 * Glide request listener that gives the binding's image view 7 dp padding on every side once a
 * drawable loads. Both callbacks return false, so Glide itself still places the resource, or its
 * failure handling, into the target.
 */
package sytalix.details

import cyvero.ImageTextBindingBase
import android.graphics.drawable.Drawable
import app.ui.controls.ViewUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val binding: ImageTextBindingBase
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.apply {
            val padding = ViewUtils.dpToPx(7)
            setPadding(padding, padding, padding, padding)
        }
        // False lets Glide go on to set the drawable on the target; true would mean this listener
        // had done it.
        return false
    }

    /** A failed load keeps the section's own icon. */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
}
