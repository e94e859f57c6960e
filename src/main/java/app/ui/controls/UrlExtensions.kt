package app.ui.controls

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that views it (the browser). */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
