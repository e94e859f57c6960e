package destinations

/** The class-room sections enum under the name callers in this package use. */
typealias HomeDestination = app.classes.model.HomeDestination
