package app.login

import language.Language

/**
 * isLoading is never set back to false in the shown view model.
 */
data class State(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: LanguagesList,
)
