package app.streams

import kotlinx.coroutines.flow.FlowCollector
import locale.ClassIdFetcher
import locale.GetDefaultLocaleUseCase

/**
 * The stream's translation banner state: emits true when the app's current locale is not the
 * default one (English), whose posts are shown as written.
 */
class LocaleStateLambda(
    private val getCurrentLocale: ClassIdFetcher,
    private val getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(getCurrentLocale.getLocale().code != getDefaultLocaleUseCase.getDefaultLocale().code)
    }
}
