package auth

/** The sign-in flow's steps, as the screens of LoginActivity ask LoginFlowViewModel for them. */
object Login {
    enum class Navigation {
        AFTER_TERMS_OF_USE,
        TO_PUSH_NOTIFICATION,
    }
}
