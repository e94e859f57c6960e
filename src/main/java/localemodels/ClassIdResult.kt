package localemodels

/**
 * A locale the app can be shown in: its language [code] (such as "en" or "yi") and display [name].
 */
data class ClassIdResult(
    val code: String,
    val name: String,
)
