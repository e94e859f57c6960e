package domain

/**
 * Registers the signed-in user with the feature-flag service, so that flags are evaluated for
 * that user (RoomsFlags, called on sign-in).
 */
interface PushRegistrar {
    fun identify(userId: String, clientId: String, entityType: String)
}
