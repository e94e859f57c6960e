package app.ui.controls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the place at [latitude],[longitude] in a maps app (directions); nothing when none is installed or the place is unknown. */
fun openLocation(context: Context, latitude: String, longitude: String) {
    if (latitude.isEmpty() || longitude.isEmpty()) return
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    } catch (e: ActivityNotFoundException) {
    }
}
