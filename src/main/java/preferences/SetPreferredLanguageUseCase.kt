package preferences

import app.auth.flow.AuthService
import result.ApiResult
import result.safeApiCall

/**
 * Saves the language the user chose: on this device, the "key_language_preference" flag that
 * sign-in reads to skip the language step next time (SignInCoroutine), and for the user with
 * [externalId] on the server, whose token profile then carries it as its locale.
 */
class SetPreferredLanguageUseCase(
    private val api: AuthService,
    private val preferences: SharedPreferencesManager,
) {
    suspend operator fun invoke(externalId: String, languageCode: String): ApiResult<Any?> {
        return safeApiCall {
            api.updatePreferredLanguage(
                externalId,
                PreferredLanguageBody(
                    PreferredLanguageData("users", externalId, PreferredLanguageAttribute(languageCode))
                )
            ).also { if (it.isSuccessful) preferences.putBoolean(KEY_LANGUAGE_PREFERENCE, true) }
        }
    }

    companion object {
        const val KEY_LANGUAGE_PREFERENCE = "key_language_preference"
    }
}
