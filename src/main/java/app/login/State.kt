package app.login

import language.Language

/**
 * isLoading is true until the supported languages are loaded.
 */
data class State(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: LanguagesList,
)
