package app.teachers

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScreenStateLoader(viewModel: ClassInfoViewModel) {
    // collectLatest cancels work for the previous state when a newer one arrives.
    viewModel.stateFlow.collectLatest(FindChatThreadCancelled(viewModel))
}
