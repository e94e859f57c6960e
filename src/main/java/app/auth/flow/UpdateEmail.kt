package app.auth.flow

import app.audio.AttachmentMapper
import forms.RequestBodies

/**
 * An empty email sends null instead of a form part holding user[email].
 */
internal suspend fun AuthSessionRepository.updateEmail(email: String) =
    api.resetPassword(
        email
            .takeIf(String::isNotEmpty)
            ?.let { value ->
                arrayListOf(
                    AttachmentMapper.createFormPart("user[email]", null, RequestBodies.fromText(value, null))
                )
            }
    )
