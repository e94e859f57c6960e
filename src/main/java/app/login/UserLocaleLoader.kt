package app.login

import java.util.Locale
import app.repository.ClassIdSource

private suspend fun userLocaleLoader(
    viewModel: DefaultLocaleProvider,
    repository: ClassIdSource
) {
    // getLocale is called once for language and again for country, so both parts come from
    // separate calls.
    val language: String = repository.getLocale().language
    val country: String = repository.getLocale().country
    val locale = Locale(language, country)
    viewModel.sendEvent(AppLocaleReceived(locale))
}
