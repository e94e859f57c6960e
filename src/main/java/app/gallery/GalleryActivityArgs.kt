/*
 * Holds the gallery's navigation arguments, a position and an optional array of image strings,
 * rebuilt from a Bundle by fromBundle.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

data class GalleryActivityArgs(
    val position: Int,
    val images: Array<String>?
) : NavArgs {

    override fun hashCode(): Int {
        // Example: null images with position 3 hash to 0 * 31 + 3 = 3; a non-null array adds its
        // content hash, not its identity.
        return (if (images == null) 0 else Arrays.hashCode(images)) * 31 + position
    }

    override fun toString(): String {
        return "GalleryActivityArgs(images=" + Arrays.toString(images) + ", position=" + position + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            bundle.classLoader = GalleryActivityArgs::class.java.classLoader
            // Missing keys fall back to null images and position 0, so an empty Bundle gives
            // position 0 with no images.
            val images = if (bundle.containsKey("images")) {
                bundle.getStringArray("images")
            } else {
                null
            }
            val i = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            return GalleryActivityArgs(i, images)
        }
    }
}
