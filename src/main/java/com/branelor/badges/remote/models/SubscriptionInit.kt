package com.branelor.badges.remote.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Defaults make a no-argument instance the "connection_init" message with an empty payload object.
 */
@Keep
data class SubscriptionInit(
    @b_2("type")
    val type: String = "connection_init",
    @b_2("payload")
    val payload: Any = Any(),
)
