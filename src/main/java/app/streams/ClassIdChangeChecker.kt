package app.streams

import locale.GetDefaultLocaleUseCase as ClassIdRepository
import locale.ClassIdSource
import kotlinx.coroutines.flow.FlowCollector

class ClassIdChangeChecker(
    private val source: ClassIdSource,
    private val repository: ClassIdRepository,
) {

    public suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        // Emits true when the app's current locale is not the default one (the translation banner shows).
        val currentLocale = source.getLocale().code
        val defaultLocale = repository.getDefaultLocale().code
        collector.emit(currentLocale != defaultLocale)
    }
}
