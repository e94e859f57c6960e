/*
 * Sends the Firebase Messaging token into a producer channel, then closes the channel when the
 * task finishes.
 */
package messaging.token

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import response.Success

internal suspend fun ProducerScope<Success<String>>.fetchToken() {
    FirebaseMessaging.getInstance().token.addOnSuccessListener {
        trySend(Success(it))
    }.addOnFailureListener {
        // A failure closes the channel with the exception, so collectors receive it.
        close(it)
    }.addOnCompleteListener {
        close()
    }
    // Keeps the producer suspended until a listener closes the channel.
    awaitClose()
}
