package app.school.model

/**
 * A school (or the district itself) the app shows content of: its sections are the feeds the
 * school publishes (news, live feed, calendar, dining, athletics…), in display order.
 */
data class School(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
    val sortOrder: Int,
    val isMyOrganization: Boolean,
    val sections: List<SchoolSection>,
    val settings: SchoolSettings? = null,
)

/** The school's own settings: with [isEnabled] false its forms are not offered (no forms sections). */
data class SchoolSettings(val isEnabled: Boolean)
