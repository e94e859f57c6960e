package responses

/**
 * The forms API's answer to an e-signature e-mail step (a code sent, a code checked): [success] is
 * whether the server accepted it.
 */
data class ValidationResult(val success: Boolean)
