/*
 * Action that sets the picker's current language in state.
 */
package app.login

import language.Language

data class UpdateLanguage(val language: Language) : LoginAction()
