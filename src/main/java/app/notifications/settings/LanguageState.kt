/*
 * An immutable snapshot of the language screen: a loading flag, the chosen language and the
 * available languages, where both of the last two may be null.
 */
package app.notifications.settings

import models.Language

data class LanguageState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?,
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
