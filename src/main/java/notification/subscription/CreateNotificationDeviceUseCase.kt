/*
 * Registers this installation as a notification device. It first fetches a Firebase token and then
 * a Firebase id, and passes both to the repository. A failed fetch or an unsuccessful registration
 * yields ApiFailure. Otherwise the repository's Boolean is wrapped in a Success.
 */
package notification.subscription

import app.firebase.FirebaseProvider
import data.outcome.ApiFailure
import data.outcome.Outcome
import data.outcome.Success
import notification.repository.NotificationRepository
import config.AppConfig

class CreateNotificationDeviceUseCase(
    private val sku: String,
    private val repository: NotificationRepository,
    private val firebaseProvider: FirebaseProvider,
) {

    suspend fun createDevice(): Outcome<Boolean> {
        when (val token = firebaseProvider.fetchToken()) {
            is Success<String> -> {
                when (val id = firebaseProvider.fetchId()) {
                    is Success<String> -> {
                        // Plain concatenation with no separator: sku "app" and id "42" give the
                        // key "app42".
                        val deviceKey = sku + id.data
                        val result = repository.registerDevice(
                            token = token.data,
                            deviceKey = deviceKey,
                            deviceName = sku
                        )
                        if (!AppConfig.isSuccess(result)) {
                            return ApiFailure()
                        }
                        // Casts to the repository's own data.result.Success type, which is
                        // distinct from the data.outcome.Success returned here.
                        return Success((result as data.result.Success<Boolean>).data)
                    }
                    else -> {
                        return ApiFailure()
                    }
                }
            }
            else -> {
                return ApiFailure()
            }
        }
    }
}
