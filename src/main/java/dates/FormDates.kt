package dates

import app.ui.controls.ViewUtils

// A form's dates (server timestamps) as the forms list shows them.

/** The date's label: "Unknown" when the text is no date, else its date. */
fun String.dateLabel(): String {
    val date = try {
        ViewUtils.parseDate(this)
    } catch (e: java.text.ParseException) {
        null
    }
    return if (date == null) "Unknown" else ViewUtils.formatDate(this, false)
}

/** The date part, with the year when [withYear] is set. */
fun String.formatDate(withYear: Boolean): String = ViewUtils.formatDate(this, withYear)

/** The time part, as "h:mm a". */
fun String.formatTime(): String = ViewUtils.formatTime(this)
