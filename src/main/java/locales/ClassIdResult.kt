package locales

/** The app locale model under the name callers in this package use. */
typealias ClassIdResult = localemodels.ClassIdResult
