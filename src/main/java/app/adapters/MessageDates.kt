package app.adapters

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date of timestamp [at] (ISO-8601) in the device's zone, as the flag's footer shows it; [at] itself if it is no timestamp. */
fun formatFlagDate(at: String): String = format(at, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/** The time of day of timestamp [at], as the flag's footer shows it. */
fun formatFlagTime(at: String): String = format(at, DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

private fun format(at: String, formatter: DateTimeFormatter): String =
    runCatching { formatter.format(Instant.parse(at).atZone(ZoneId.systemDefault())) }.getOrDefault(at)
