package app.main.handlers

import language.Language

/** Sent on MainViewModel.languageChannel once a chosen [language] is saved for the session (selectSchoolCoroutine). */
data class LanguageChangedEvent(val language: Language)
