package models

/** A language the app can be shown in. */
typealias Language = language.Language
