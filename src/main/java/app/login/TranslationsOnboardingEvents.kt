package app.login

import java.util.Locale

/** The translations onboarding (DefaultLocaleProvider) learnt the locale the user's device gives the app. */
data class UserLocaleReceived(@JvmField val userLocale: Locale) : LoginEvent

/** The translations onboarding learnt the language the app is shown in (ClassIdSource.getLocale). */
data class AppLocaleReceived(@JvmField val appLocale: Locale) : LoginEvent

/** The user picked [language] in the translations onboarding dialog. */
data class OnLanguageSelected(@JvmField val language: Locale) : LoginEvent
