package imaging

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide target showing a loaded resource in an ImageView: with [kind] 0 the resource is a Bitmap
 * (shown through [setBitmap]), otherwise a Drawable.
 */
open class BitmapViewTarget(view: ImageView, private val kind: Int) : ImageViewTarget<Any>(view) {

    open fun setBitmap(bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    override fun setResource(obj: Any?) {
        if (kind == 0) {
            setBitmap(obj as Bitmap?)
        } else {
            view.setImageDrawable(obj as Drawable?)
        }
    }
}
