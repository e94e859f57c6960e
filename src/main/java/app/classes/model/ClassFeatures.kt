package app.classes.model

/**
 * Which features the selected class has switched on (from its settings); null means unknown,
 * which the menu treats as off.
 */
data class ClassFeatures(
    val documents: Boolean? = null,
    val messages: Boolean? = null,
    val summary: Boolean? = null,
    val announcements: Boolean? = null,
    val classwork: Boolean? = null,
    val behavior: Boolean? = null,
    val materials: Boolean? = null,
)
