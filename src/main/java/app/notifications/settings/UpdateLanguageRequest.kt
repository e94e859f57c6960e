/*
 * An effect asking the app to apply a language, with the same toString format.
 */
package app.notifications.settings

import models.Language

data class UpdateLanguageRequest(val language: Language) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
