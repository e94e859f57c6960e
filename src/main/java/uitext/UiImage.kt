package uitext

import androidx.annotation.DrawableRes

/** An image to show, given by its drawable resource. */
class UiImage(@DrawableRes val resId: Int)

/** The image of drawable [resId]. */
fun from(@DrawableRes resId: Int): UiImage = UiImage(resId)
