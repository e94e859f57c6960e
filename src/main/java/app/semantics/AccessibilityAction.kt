package app.semantics

/**
 * An accessibility action, made of an optional [label] describing it and an optional
 * [action] callback.
 */
data class AccessibilityAction(
    val label: String?,
    val action: Function<Boolean>?
)
