package app.util

/** The shared null-safe checks and conversions. */
typealias CollectionUtils = util.CollectionUtils
