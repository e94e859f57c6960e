package app.auth.flow

import concurrent.PendingResult
import result.ApiError
import result.SuccessState

/**
 * Delivers Unit whether registration succeeds or fails, so the waiter always resumes.
 */
internal suspend fun AuthSessionRepository.recordDeviceAndNotify(
    token: String,
    sink: PendingResult<Unit>
) {
    when (com.bumptech.glide.c_2.p0 { recordDevice(token) }) {
        is ApiError,
        is SuccessState -> sink.deliver(Unit)
    }
}
