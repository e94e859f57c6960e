package app.imagepicker

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.branelor.imageeditor.ImageEditorActivity

/** The image editor's start, as the attachments sheet's camera and gallery buttons open it. */
object CollectionUtils {

    /**
     * The image editor with the images picked ([images], already some when
     * [hasImages]), whether several may be chosen ([isMultiple], up to [limit]), whether it opens
     * on the camera ([isCamera]) and whether each image needs its alt text. It answers with the
     * edited images under "images".
     */
    fun createIntent(
        fragment: Fragment,
        hasImages: Boolean,
        isMultiple: Boolean,
        isCamera: Boolean,
        images: ArrayList<out Parcelable>,
        limit: Int,
        altDescriptionRequired: Boolean,
    ): Intent = Intent(fragment.requireContext(), ImageEditorActivity::class.java)
        .putExtra("has_images", hasImages)
        .putExtra("is_multiple", isMultiple)
        .putExtra("is_camera", isCamera)
        .putParcelableArrayListExtra("images", images)
        .putExtra("limit", limit)
        .putExtra("alt_description_required", altDescriptionRequired)
}
