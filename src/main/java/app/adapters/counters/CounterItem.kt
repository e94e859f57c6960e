package app.adapters.counters

/** A day of the dining list, under the name the lists' shared diff (MultiTypeItemCallback case 23) uses. */
typealias CounterItem = app.dining.model.DiningMenuItem
