package app.school.model

import java.time.ZoneId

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
    /** The school the organization marks as its default one. */
    val isDefault: Boolean = false,
    val stateDetails: SchoolStateDetails = SchoolStateDetails(),
    val feedConfig: FeedConfig = FeedConfig(),
    /** How far the school is from the user (the notification groups list the nearest school's first); 0 when not known. */
    val distance: Double = 0.0,
    /** The school's own time zone (the schools API's `time_zone`): the events' times are shown in it; the device's when not given. */
    val timeZone: ZoneId = ZoneId.systemDefault(),
)

/** The school's own settings: with [isEnabled] false its forms are not offered (no forms sections). */
data class SchoolSettings(val isEnabled: Boolean)

/**
 * Which generated tabs the school shows (FeedSectionBuilder): forms v2, home and the combined feed
 * ([isDisplayValsaLinTab]); [dismissed]: the combined feed's notification prompt is not offered.
 */
data class SchoolStateDetails(
    val isDisplayFormsTab: Boolean = false,
    val isDisplayHomeTab: Boolean = false,
    val isDisplayValsaLinTab: Boolean = false,
    val dismissed: Boolean = false,
)

/**
 * The school's combined feed: off when not [enabled]; when [combined], it is read through the
 * school's combined feed section, else through its first live feed or news section.
 */
data class FeedConfig(val enabled: Boolean = true, val combined: Boolean = false)
