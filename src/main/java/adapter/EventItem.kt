package adapter

/** An events list row, under the name the row binding imports. */
typealias EventItem = eventdata.EventItem
