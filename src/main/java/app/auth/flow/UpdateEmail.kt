/*
 * Sends the email to the api's resetPassword as a multipart field; an empty email sends a null
 * part list instead.
 */
package app.auth.flow

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun AuthSessionRepository.updateEmail(email: String) =
    api.resetPassword(
        email
            .takeIf(String::isNotEmpty)
            ?.let { value ->
                arrayListOf(
                    MultipartBody.Part.createFormData("user[email]", null, value.toRequestBody(null))
                )
            }
    )
