/*
 * Takes a loaded bitmap for one gallery item and shows it in that item's zoom view, choosing
 * padding and corner style from the image's shape.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.jsibbold.zoomage.ZoomageView
import imaging.BitmapViewTarget

class GalleryImageTarget(
    val holder: GalleryItemViewHolder,
    target: ZoomageView
) : BitmapViewTarget(target, 0) {

    override fun setBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        // Only strictly taller-than-wide bitmaps take the rounded branch; a 600x600 square or an
        // 800x600 landscape image goes to the else branch with plain padding and no rounding.
        if (bitmap.height > bitmap.width) {
            val view = holder.itemBinding.root
            val paddingInPixels = view.resources.getDimensionPixelSize(2131166024)
            val roundedCorners = view.resources.getDimension(2131166025)
            holder.itemBinding.zoomView.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels)
            val drawable = RoundedBitmapDrawableFactory.create(view.resources, bitmap)
            drawable.cornerRadius = roundedCorners
            holder.itemBinding.zoomView.setImageDrawable(drawable)
        } else {
            val paddingInPixels = holder.itemBinding.root.resources.getDimensionPixelSize(2131165391)
            holder.itemBinding.zoomView.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels)
            holder.itemBinding.zoomView.setImageBitmap(bitmap)
        }
    }

    /**
     * A non-Bitmap result fails the cast with ClassCastException, while null passes through and
     * setBitmap ignores it.
     */
    override fun setResource(obj: Any?) {
        setBitmap(obj as Bitmap?)
    }
}
