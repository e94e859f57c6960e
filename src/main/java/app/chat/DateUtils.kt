package app.chat

import app.ui.controls.ViewUtils
import java.util.Date

/** The service's dates as the chat's stored reads compare them. */
object DateUtils {
    /** A server date ([ViewUtils.parseDate]); null for blank text. */
    fun parseDate(text: String?): Date? = ViewUtils.parseDate(text)

    /** [date] in milliseconds, 0 for none. */
    fun toMillis(date: Date?): Long = date?.time ?: 0L
}
