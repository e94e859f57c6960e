package app.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The date of [calendar] as "MMM d" (with the year when it is not the current one); "Unknown" for none. */
fun formatDate(calendar: Calendar?): String {
    if (calendar == null) return "Unknown"
    val sameYear = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
    return SimpleDateFormat(if (sameYear) "MMM d" else "MMM d, yyyy", Locale.getDefault()).format(calendar.time)
}

/** The time of [calendar] as "h:mm a"; "" for none. */
fun formatTime(calendar: Calendar?): String =
    calendar?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it.time) }.orEmpty()

/** Density-independent pixels to screen pixels. */
fun dpToPx(dp: Int): Int = app.ui.controls.ViewUtils.dpToPx(dp)
