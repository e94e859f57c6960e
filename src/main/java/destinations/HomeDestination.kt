package destinations

/** A place the rooms menu can open. */
typealias HomeDestination = navigation.HomeDestination
