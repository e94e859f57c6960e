package app.teachers

import kotlinx.coroutines.flow.FlowCollector

// Emits true when the current locale is not English
internal suspend fun LanguageFlagLoader(
    state: FlowCollector<Boolean>,
    viewModel: ClassInfoViewModel,
) {
    val locale = viewModel.getCurrentLocale.getLocale()

    // Only the exact code "en" counts as English, so any other locale emits true.
    state.emit(locale.code != "en")
}
