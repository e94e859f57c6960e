package locale

import android.content.Context
import app.audio.AttachmentMapper
import app.locale.loader.LanguageLoader
import java.util.Locale
import androidx.core.os.LocaleListCompat
import localemodels.ClassIdResult

/**
 * Where ClassIdFetcher reads the locales: the supported ones from the [languageLoader], the app's
 * and the system's through the application [context] (its locale service and files), and the
 * [mapper] that orders the locales read.
 */
class LocaleRepository(val languageLoader: LanguageLoader, val context: Context, val mapper: AttachmentMapper)

/** The locales of the list, in its order. */
fun LocaleListCompat.toAppLocales(): List<Locale> = List(size()) { get(it)!! }

/** A locale as the app names it: its language code and its display name. */
fun Locale.toClassIdResult(): ClassIdResult = ClassIdResult(code = language, name = displayName)
