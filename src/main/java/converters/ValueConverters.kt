package converters

import java.time.ZonedDateTime

/** Conversions of the events' response values. */
object ValueConverters {
    /** A missing value is false. */
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /** An ISO-8601 date-time with its offset ("2026-12-14T18:30:00-05:00"). */
    fun toDate(text: String): ZonedDateTime = ZonedDateTime.parse(text)
}
