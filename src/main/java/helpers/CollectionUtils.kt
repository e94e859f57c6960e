package helpers

/** The shared null-safe checks and conversions. */
typealias CollectionUtils = util.CollectionUtils
