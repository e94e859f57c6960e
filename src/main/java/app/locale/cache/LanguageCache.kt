package app.locale.cache

import language.Language

/** The languages the app can be shown in, once loaded (null until then). */
class LanguageCache {
    @Volatile
    var languages: List<Language>? = null
}
