package app.login

/**
 * An action the language selection screen sends to its view model: UpdateLanguage (a language
 * was picked) or SaveLanguageSelection (store it and finish sign-in).
 */
abstract class LoginAction
