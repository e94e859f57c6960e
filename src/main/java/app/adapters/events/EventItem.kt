package app.adapters.events

/** An event of the events list, under the name the lists' shared diff (MultiTypeItemCallback case 24) uses. */
typealias EventItem = eventdata.EventItem
