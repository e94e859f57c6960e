package app.notifications.settings

/** One row of the time zone list: the time zone's [name], its UTC [offset] in seconds and its [city]. */
data class TimezoneModel(
    val name: String,
    val offset: Int,
    val city: String,
)
