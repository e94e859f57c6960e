package util

/** The shared null-safe checks and result helpers. */
typealias AppConfig = config.AppConfig
