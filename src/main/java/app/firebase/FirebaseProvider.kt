package app.firebase

import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import messaging.token.fetchId as emitId
import messaging.token.fetchToken as emitToken
import outcome.Outcome

/**
 * The device's push registration data from Firebase: the messaging token and the installation id,
 * each a Success, or an ApiFailure when Firebase gives none or fails.
 */
class FirebaseProvider {

    suspend fun fetchToken(): Outcome<String> = first { callbackFlow<Outcome.Success<String>> { emitToken() }.firstOrNull() }

    suspend fun fetchId(): Outcome<String> = first { callbackFlow<Outcome.Success<String>> { emitId() }.firstOrNull() }

    private suspend fun first(read: suspend () -> Outcome.Success<String>?): Outcome<String> =
        try {
            read() ?: Outcome.ApiFailure()
        } catch (e: Exception) {
            Outcome.ApiFailure()
        }
}
