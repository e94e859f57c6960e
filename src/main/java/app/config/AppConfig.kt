package app.config

/** The shared null-safe checks and result helpers. */
typealias AppConfig = config.AppConfig
