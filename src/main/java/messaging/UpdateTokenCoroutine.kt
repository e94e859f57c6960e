package messaging

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched from onNewToken on the application scope: registers the new messaging token for the
 * signed-in user's external id, the same way AuthSessionRepository.refreshFcmToken does.
 */
class UpdateTokenCoroutine(
    private val service: BlackHatFirebaseMessagingService,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = service.authSessionRepository
        repository.registerFcmToken(repository.externalIdState.value, token)
    }
}
