/*
 * Chooses the locale to use from a list of supported locales, trying sources in order. It tries
 * the app's saved locales first, then the system locales, then the default locale if it appears in
 * the supported list, and finally the default locale unchanged. On API 33 and up, saved locales
 * come from LocaleManager. Below that they come from an XML record file in app storage, which is
 * read under a lock. Every candidate list passes through the repository's mapper, and only the
 * code of the first mapped entry is matched against the supported list.
 */
package locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.Xml
import app.audio.AttachmentMapper
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import android.app.LocaleManager
import localemodels.ClassIdResult
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import outcomes.ApiFailure
import outcomes.Outcome
import outcomes.Success
import java.io.FileNotFoundException
import java.io.IOException

class ClassIdFetcher(
    private val getSupportedLocales: GetSupportedLocalesUseCase,
    private val getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    private val repository: LocaleRepository,
) : ClassIdSource {

    /**
     * Fails when mapping leaves no locale. Otherwise only the first mapped entry is matched, so
     * later entries that might be supported are never tried.
     */
    override suspend fun loadSavedLocales(supported: List<ClassIdResult>): Outcome<ClassIdResult> {
        val context = repository
        val supportedLocale = repository.mapper

        // If LocaleManager is unavailable, the list is empty and this source fails.
        val currentLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.context.getSystemService(Context.LOCALE_SERVICE)
            if (localeManager != null) {
                LocaleListCompat.wrap((localeManager as LocaleManager).applicationLocales)
            } else {
                LocaleListCompat.getEmptyLocaleList()
            }
        } else {
            LocaleListCompat.forLanguageTags(readStoredLocales(context.context))
        }
        val mappedList = mapToClassIds(currentLocales, supportedLocale)
        if (mappedList.isEmpty()) return ApiFailure()

        val result = findMatchingLocale(mappedList.first().code, supported)

        return result
    }

    override suspend fun loadSystemLocales(supported: List<ClassIdResult>): Outcome<ClassIdResult> {
        val context = repository
        val supportedLocale = repository.mapper

        // Starts empty, so a missing LocaleManager on API 33 and up makes the lookup fail and the
        // caller falls back.
        var systemLocales = LocaleListCompat.getEmptyLocaleList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.context.getSystemService(Context.LOCALE_SERVICE)
            if (localeManager != null) {
                systemLocales =
                    LocaleListCompat.wrap((localeManager as LocaleManager).systemLocales)
            }
        } else {
            val systemConfiguration = Resources.getSystem().configuration
            // API 24 to 32 read the system configuration through ConfigurationCompat.getLocales. Below 24 only
            // configuration.locale is used.
            systemLocales = if (Build.VERSION.SDK_INT >= 24) {
                ConfigurationCompat.getLocales(systemConfiguration)
            } else {
                LocaleListCompat.forLanguageTags(systemConfiguration.locale.toLanguageTag())
            }
        }
        val mappedList = mapToClassIds(systemLocales, supportedLocale)
        if (mappedList.isEmpty()) return ApiFailure()
        val result = findMatchingLocale(mappedList.first().code, supported)
        return result
    }

    /**
     * If the supported list cannot be fetched, the default locale is returned at once without
     * trying either source.
     */
    override suspend fun getLocale(): ClassIdResult {
        val supportedLocales = when (val localesResult = getSupportedLocales.fetch()) {
            is Success -> localesResult.value
            else -> {
                return getDefaultLocaleUseCase.getDefaultLocale()
            }
        }
        var result = loadSavedLocales(supportedLocales)
        if (result !is Success) {
            result = loadSystemLocales(supportedLocales)
        }
        if (result is Success) {
            return result.value
        } else {
            // Matching the default against the supported list returns the supported entry itself
            // when its code matches. If it does not match, the default is fetched again and
            // returned as is.
            val defaultLocale = getDefaultLocaleUseCase.getDefaultLocale()
            val matchingLocale = findMatchingLocale(defaultLocale.code, supportedLocales)
            if (matchingLocale is Success) {
                return matchingLocale.value
            }
            return getDefaultLocaleUseCase.getDefaultLocale()
        }
    }

    /**
     * Converts each app locale to a ClassIdResult, then lets the mapper reshape the list. Callers
     * use only its first element.
     */
    private suspend fun mapToClassIds(
        locales: LocaleListCompat,
        mapper: AttachmentMapper
    ): List<ClassIdResult> {
        return mapper.mapLocales(
            locales.toAppLocales().map {
                it.toClassIdResult()
            }
        )
    }

    /**
     * Returns the application_locales attribute of the first locales tag, or an empty string when
     * the file is absent. Parse and IO errors are logged and treated as no value.
     */
    private fun readStoredLocales(context: Context): String {
        var applicationLocales = ""
        // The lock is held across reading and deleting, so other code that takes RECORD_FILE_LOCK
        // cannot interleave with this.
        synchronized(RECORD_FILE_LOCK) {
            val input = try {
                context.openFileInput(RECORD_FILE)
            } catch (e: FileNotFoundException) {
                return ""
            }

            input.use { stream ->
                try {
                    val parser = Xml.newPullParser()
                    parser.setInput(stream, "UTF-8")
                    var type = 0
                    val outerDepth = parser.depth
                    // Stops at the end of the document or at an end tag back at the starting
                    // depth. End tags and text nodes are skipped.
                    while (parser.next().also { type = it } != XmlPullParser.END_DOCUMENT &&
                        (type != XmlPullParser.END_TAG || parser.depth > outerDepth)
                    ) {
                        if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                            continue
                        }
                        val tagName: String = parser.name
                        if (tagName == "locales") {
                            applicationLocales = parser.getAttributeValue(null, "application_locales")
                            break
                        }
                    }
                } catch (e: XmlPullParserException) {
                    Log.w(
                        "AppLocalesStorageHelper",
                        "Reading app Locales : Unable to parse through file :" + RECORD_FILE
                    )
                } catch (e: IOException) {
                    Log.w(
                        "AppLocalesStorageHelper",
                        "Reading app Locales : Unable to parse through file :" + RECORD_FILE
                    )
                }
            }
            // An empty result, whether from a missing attribute or a parse error, deletes the
            // record file, so later reads take the file-not-found path.
            if (applicationLocales.isEmpty()) {
                context.deleteFile(RECORD_FILE)
            }
            return applicationLocales
        }
    }

    companion object {
        /** Guards the locales record file while it is read and deleted. */
        private val RECORD_FILE_LOCK = Any()

        private const val RECORD_FILE =
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

        fun findMatchingLocale(
            locale: String,
            supportedLocales: List<ClassIdResult>
        ): Outcome<ClassIdResult> {
            // Map the legacy "ji" code to "yi".
            val iso3Lang =
                if (locale == "ji") "yi" else locale
            // Codes must match exactly. For example, "ji" with supported [en, yi] gives
            // Success(yi), while "fr" with supported [en] gives ApiFailure.
            val foundLocale =
                supportedLocales.firstOrNull { it.code == iso3Lang } ?: return ApiFailure()
            return Success(foundLocale)
        }
    }
}
