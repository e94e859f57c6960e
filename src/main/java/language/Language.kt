package language

/**
 * A language the app can be shown in: its display name and its language tag (such as "en").
 */
data class Language(val name: String, val code: String)
