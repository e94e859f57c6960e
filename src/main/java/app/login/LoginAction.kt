package app.login

/**
 * An action the sign-in screen sends to its view model (e.g. SaveLanguageSelection).
 */
abstract class LoginAction
