package notification.subscription

import app.auth.flow.AuthSessionRepository
import app.firebase.FirebaseProvider
import data.outcome.ApiFailure
import data.outcome.Outcome
import data.outcome.Success
import notification.group.Organization
import notification.repository.NotificationRepository

/**
 * The device registered for push notifications: the one stored on the device, else one registered now with the
 * device settings API under the user's access token (its Authorization), keyed, as CreateNotificationDeviceUseCase
 * keys it, by the [sku] followed by the Firebase installation id.
 */
class GetNotificationDeviceUseCase(
    private val sku: String,
    private val repository: NotificationRepository,
    private val authRepository: AuthSessionRepository,
    private val firebaseProvider: FirebaseProvider,
) {

    /** The registered device; a failure when none is stored and registering fails. */
    suspend fun loadOrClear(): Outcome<Organization> {
        repository.dataSource.getDeviceId()?.let { return Success(Organization(it)) }
        val id = firebaseProvider.fetchId() as? Success ?: return ApiFailure()
        repository.registerDevice("Bearer " + authRepository.userToken, sku + id.data, sku)
        return repository.dataSource.getDeviceId()?.let { Success(Organization(it)) } ?: ApiFailure()
    }
}
