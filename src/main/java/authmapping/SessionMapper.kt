package authmapping

/** The session mapper under the name callers in this package use. */
typealias SessionMapper = app.mappers.SessionMapper
