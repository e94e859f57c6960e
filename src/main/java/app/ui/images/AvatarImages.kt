package app.ui.images

import android.widget.ImageView
import adapters.BindingAdapters

/** Shows the face at [url], or [name]'s placeholder in the given colours, rounded ([radius] in dp). */
fun ImageView.setAvatar(url: String?, name: String?, backgroundColor: Int?, fontColor: Int?, radius: Int) =
    BindingAdapters.setAvatar(this, url, name, radius > 0, backgroundColor, fontColor)
