package media

/** The mime category enum under the name callers in this package use. */
typealias MimeCategory = mime.MimeCategory
