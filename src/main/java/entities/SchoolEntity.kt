package entities

/** The Room entity under the name callers in this package use. */
typealias SchoolEntity = entity.SchoolEntity
