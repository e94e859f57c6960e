package app.dining.model

import java.time.LocalDate

/** One day's menu of a dining section: what breakfast, lunch and dinner serve on [date]. */
data class DiningMenuItem(
    val id: Long,
    val breakfast: String,
    val lunch: String,
    val dinner: String,
    val date: LocalDate,
)

/** A day of the dining list (DiningAdapter's item). */
typealias CounterItem = DiningMenuItem

/** A dining section's disclaimer texts. */
typealias DiningMeta = dining.DiningMeta
