/*
 * An event carrying the language the user picked.
 */
package app.notifications.settings

import models.Language

data class UpdateLanguageEvent(
    val language: Language,
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
