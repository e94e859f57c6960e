package app.date

import app.ui.controls.ViewUtils
import java.text.ParseException
import java.util.Date

/** This server timestamp as a Date; null when it is blank or in no known format. */
fun String.toDate(): Date? = try {
    ViewUtils.parseDate(this)
} catch (e: ParseException) {
    null
}
