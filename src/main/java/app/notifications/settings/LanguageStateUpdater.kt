/*
 * Emits an UpdateLanguageRequest effect first, and only then records the chosen language as
 * current in the state flow.
 */
package app.notifications.settings

import kotlinx.coroutines.flow.update

suspend fun updateLanguageState(viewModel: NotificationsSettingsViewModel, request: UpdateLanguageEvent) {
    viewModel.effects.emit(UpdateLanguageRequest(request.language))
    viewModel.mutableState().update {
        it.copy(currentLanguage = request.language)
    }
}
