/*
 * Loads the current ward and, only on success, emits its id into currentWardId. An error leaves it
 * unchanged.
 */
package app.pririlor.flows

import app.result.ApiError
import app.result.ApiSuccess

suspend fun DashboardViewModel.observeCurrentWardIdStateFlow() {
    when (val result = getCurrentWardUseCase.invoke()) {
        is ApiError -> Unit
        is ApiSuccess -> {
            currentWardId.emitValue(result.data.id)
            ApiSuccess(Unit)
        }
    }
}
