/*
 * Wraps a possibly null meal item in a list of zero or one.
 */
package app.calendar.events

import dining.MealItem

object EventItemMapper : (MealItem?) -> List<MealItem?> {
    override fun invoke(mealItem: MealItem?): List<MealItem?> = mealItem?.let { listOf(it) } ?: emptyList()
}
