package app.utils

import app.ui.controls.ViewUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// A server timestamp as the stream posts show it; an unreadable one reads as the epoch's start.

private fun String.dateOrEpoch(): Date = try {
    ViewUtils.parseDate(this) ?: Date(0)
} catch (e: ParseException) {
    Date(0)
}

/** The day of this timestamp, such as "Dec 14, 2026". */
fun String.dateOf(): String = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(dateOrEpoch())

/** The time of day of this timestamp, such as "3:05 PM". */
fun String.timeOf(): String = SimpleDateFormat("h:mm a", Locale.getDefault()).format(dateOrEpoch())

/** This timestamp as a Calendar. */
fun String.parseCalendar(): Calendar = Calendar.getInstance().apply { time = dateOrEpoch() }
