package app.utils

/** The shared null-safe checks and result helpers. */
typealias AppConfig = config.AppConfig
