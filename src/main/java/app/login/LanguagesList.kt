/*
 * Wraps the language options shown by the language picker state.
 */
package app.login

import language.Language

data class LanguagesList(val items: List<Language>)
