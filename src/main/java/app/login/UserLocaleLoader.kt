package app.login

import java.util.Locale
import locale.ClassIdSource

internal suspend fun userLocaleLoader(
    viewModel: DefaultLocaleProvider,
    repository: ClassIdSource
) {
    // The language the app resolves (saved app locale, else a supported system locale, else the
    // default) is given by its code, such as "en" or "es".
    val locale = Locale.forLanguageTag(repository.getLocale().code)
    viewModel.add(AppLocaleReceived(locale))
}
