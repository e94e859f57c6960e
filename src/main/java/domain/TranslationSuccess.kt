package domain

/** What translating a post gives. */
sealed class TranslationResult

/** The post's [translation]. */
class TranslationSuccess(val translation: PostTranslation) : TranslationResult()

/** The post could not be translated. */
object TranslationFailure : TranslationResult()

/** A translated post: its title and its body [text]. */
data class PostTranslation(val title: String, val text: String)
