package com.branelor.media.settings.ui

import android.app.Activity
import android.widget.Toast

/*
 * Stand-in for the in-app subscription purchase (a billing service, which is not rebuilt). It answers
 * unpaid: nothing is bought, so a freemium account stays freemium; it only says that subscribing is
 * not available here.
 */

/** What the purchase is offered for; the settings ask for the default offer. */
enum class SubscribeData { DEFAULT }

/** Would start the purchase of [data]; here it tells that subscribing is not available. */
fun Activity.subscribe(data: SubscribeData) {
    Toast.makeText(this, "Subscribing is not available in this build", Toast.LENGTH_LONG).show()
}
