package locale

import localemodels.ClassIdResult

/** The locale used when neither the saved nor the system locales are supported: English. */
class GetDefaultLocaleUseCase {
    fun getDefaultLocale(): ClassIdResult = ClassIdResult(code = "en", name = "English")
}
