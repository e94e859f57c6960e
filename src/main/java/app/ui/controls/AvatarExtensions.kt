package app.ui.controls

import adapters.BindingAdapters
import android.widget.ImageView

/** Shows the avatar at [url] (none: no image), described by [name]. */
fun ImageView.loadAvatar(url: String?, name: String?) = BindingAdapters.loadAvatar(this, url, name)
