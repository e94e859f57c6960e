package app.calendar.events

import meals.MealItem

/** The calendar's ui state of the events screen: the selected day's item, or none. */
typealias EventsState = List<MealItem?>

/** An event to scroll the list to: its id. */
typealias RefreshState = Long

/** An error the events screen shows: its message. */
typealias ErrorState = String
