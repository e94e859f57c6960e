package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the two top corners of an image by radii in pixels (a cover at the top of a sheet). */
class ImageSize(private val topLeft: Float, private val topRight: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, 0f, 0f)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imaging.ImageSize($topLeft,$topRight)".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ImageSize && other.topLeft == topLeft && other.topRight == topRight

    override fun hashCode(): Int = 31 * topLeft.hashCode() + topRight.hashCode()
}
