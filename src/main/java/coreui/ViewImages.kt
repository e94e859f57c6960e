package coreui

import android.view.View
import android.widget.ImageView
import uitext.UiImage

/** Puts [image] on the view (when it is an ImageView) and shows the view, or hides it when not [visible]. */
fun View.setViewImg(image: UiImage, visible: Boolean) {
    (this as? ImageView)?.setImageResource(image.resId)
    visibility = if (visible) View.VISIBLE else View.GONE
}
