package app.core

/**
 * A state value that carries [result] and whether it has already been handled; each instance is
 * new, so an equal result still reaches a state flow's collectors.
 */
class ApiCallResponse<out T>(
    val result: T,
    val hasBeenHandled: Boolean,
)
