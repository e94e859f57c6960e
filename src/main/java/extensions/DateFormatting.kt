package extensions

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * This time as [pattern] (a DateTimeFormatter pattern such as "MMM d") in the language
 * [languageCode] (the app's language, such as "en"), in the time's own zone.
 */
fun ZonedDateTime.formatWithLocale(pattern: String, languageCode: String): String =
    DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag(languageCode)).format(this)
