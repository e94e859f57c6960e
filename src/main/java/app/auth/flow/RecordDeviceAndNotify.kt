package app.auth.flow

import kotlinx.coroutines.CompletableJob
import result.ApiError
import result.LoadingState
import result.SuccessState
import result.safeApiCall

/**
 * Completes the job whether registration succeeds or fails, so the waiter always resumes.
 */
internal suspend fun AuthSessionRepository.recordDeviceAndNotify(
    token: String,
    sink: CompletableJob
) {
    when (safeApiCall { recordDevice(token) }) {
        is ApiError,
        is SuccessState -> sink.complete()
        // safeApiCall never returns a loading state.
        is LoadingState -> Unit
    }
}
