/*
 * Holds the signed-in session: it decodes the user token's payload into the current user, keeps
 * the login, user, id, role and notification-service states as flows, and passes the token to the
 * request interceptor. saveUserToken fills userInfoState and the id flows, which logIn,
 * syncOneSignalLogin, clearSession and the push-token methods then read. logIn and logout2 switch
 * loggedInState and, when the push provider is OneSignal, sync its login. clearSession must run in
 * a coroutine; it clears the token, the user and all preferences before marking the session logged
 * out with code -1.
 */
package app.auth.flow

import android.os.Build
import app.audio.DispatchersProvider
import app.core.ApiCallResponse
import app.core.ApiError
import app.core.ApiResult
import app.core.LoadingState
import app.core.SharedPreferencesManager
import app.core.SuccessState
import app.extensions.isNotNullNorEmpty
import app.extensions.orZero
import app.mappers.SessionMapper
import app.models.AuthServiceUser
import app.state.ClassInfoState
import app.notifications.NotificationService
import app.telemetry.AmplitudeDestination
import app.telemetry.AnalyticsTracker
import app.util.orFalse
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import result.safeApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.onesignal.OneSignal
import java.nio.charset.Charset
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthSessionRepository(
    internal val apiVersion: Int,
    val api: AuthService,
    internal val mapper: SessionMapper,
    private val authTokenInterceptor: AuthTokenInterceptor,
    val preferences: SharedPreferencesManager,
    private val dispatchers: DispatchersProvider,
    private val analytics: AnalyticsTracker,
) {
    /**
     * Reported as the login method in the logged-in analytics event; it stays "refresh_token"
     * unless a caller sets it.
     */
    var loginMethod: String = "refresh_token"
    /**
     * Only the value "onesignal" makes syncOneSignalLogin act; the default leaves OneSignal
     * untouched.
     */
    var pushProvider = "internal"
    /**
     * Starts signed out, as an error result with data false and code 0, so the Boolean casts in
     * logIn and logout2 read false.
     */
    private val _loggedInState: MutableStateFlow<ApiCallResponse<ApiResult<Boolean>>> =
        MutableStateFlow(
            when {
                else -> ApiCallResponse(ApiError(data = false, code = 0), false)
            }
        )
    val loggedInState: StateFlow<ApiCallResponse<ApiResult<Boolean>>> = _loggedInState
    /**
     * Read once from the "accept_terms_of_use" preference when the repository is built;
     * saveUserToken later writes that preference but not this flow.
     */
    private val _termsAccepted =
        MutableStateFlow(
            when {
                else -> ApiCallResponse(
                    preferences.getBoolean("accept_terms_of_use", false), true
                )
            }
        )
    val termsAcceptedState: StateFlow<ApiCallResponse<Boolean>> = _termsAccepted

    /**
     * Public and mutable: saveUserToken and clearSession replace it, and userState is its
     * read-only view.
     */
    val userInfoState: MutableStateFlow<AuthServiceUser> = MutableStateFlow(AuthServiceUser())
    val userState: StateFlow<AuthServiceUser> = userInfoState

    private val _userId = MutableStateFlow("")
    val userIdState: StateFlow<String> = _userId

    private val _externalId = MutableStateFlow("")
    val externalIdState: StateFlow<String> = _externalId

    private val _roleId = MutableStateFlow("")
    val roleState: StateFlow<String> = _roleId

    private val _servicesState = MutableStateFlow(emptyList<NotificationService>())
    val servicesState: StateFlow<List<NotificationService>> = _servicesState

    /** The user's time zone as last saved (the time zone list saves it, the notification settings show it). */
    val timeZoneStore = TimeZoneStore(preferences)

    /**
     * A finished sign-in whose user still has terms of use to accept (the sign-in's last stage):
     * the sign-in screen takes the event to the terms step.
     */
    val loginResult = MutableStateFlow<ClassInfoState<Boolean>?>(null)

    /** Set to a new event when the terms step's states are set anew (InitialStateHandler); no screen reads it. */
    @JvmField
    val termsAcceptanceState = MutableStateFlow<ClassInfoState<Boolean>?>(null)

    private val _termsPendingState = MutableStateFlow(false)
    val termsPendingState: MutableStateFlow<Boolean> = _termsPendingState


    /**
     * Read from preferences on every access, so it reflects saveUserToken and clearSession at
     * once.
     */
    val userToken: String
        get() = preferences.getString("user_token", null)

    internal val firebaseToken: String
        get() = preferences.getString("firebase_token", null)

    fun syncOneSignalLogin() {
        if (pushProvider == "onesignal") {
            if (loggedInState.value.result.data as Boolean) {
                OneSignal.login(externalIdState.value)
            } else {
                OneSignal.logout()
            }
        }
    }

    /**
     * Sets a loading state whose data is false, so a following logout2 skips its logged-out event.
     */
    fun resetLoginState() {
        _loggedInState.value = ApiCallResponse(LoadingState(false), false)
    }

    /**
     * Tracks the logged-out event only if the session was logged in, then stores errorCode
     * (clearSession passes -1) and resets Amplitude.
     */
    fun logout2(errorCode: Int = 0) {
        if (loggedInState.value.result.data as Boolean) {
            analytics.trackEvent(LOGGED_OUT_EVENT_NAME, emptyMap(), AmplitudeDestination)
        }
        _loggedInState.value = ApiCallResponse(ApiError(data = false, code = errorCode), false)
        syncOneSignalLogin()
        // reset amplitude for new users
        analytics.amplitude.reset()
    }

    /**
     * Every branch marks the session logged in. It then syncs OneSignal with the current external
     * id and records the login method and the notification-permission flag.
     */
    fun logIn(notificationsEnabled: Boolean) {
        val authServiceUser = userState.value
        if (authServiceUser.isGuardian()) {
            if (!(loggedInState.value.result.data as Boolean)) {
                _loggedInState.value = ApiCallResponse(SuccessState(true), false)
            } else {
                _loggedInState.value = ApiCallResponse(SuccessState(true), false)
            }
        } else {
            _loggedInState.value = ApiCallResponse(SuccessState(true), false)
        }
        syncOneSignalLogin()
        analytics.trackEvent(
            LOGGED_IN_EVENT_NAME, mapOf(
                LOGGED_IN_EVENT_PROPERTY_LOGIN_METHOD to loginMethod,
                LOGGED_IN_EVENT_PROPERTY_PUSH_NOTIFICATIONS_PERMISSION_ENABLED to notificationsEnabled
            ),
            AmplitudeDestination
        )
    }

    /**
     * The server call runs only for a known external id, and its result is ignored. It runs before
     * the token is cleared, so the interceptor still holds the old token.
     */
    suspend fun clearSession() {
        if (externalIdState.value.isNotNullNorEmpty()) {
            safeApiCall { refreshWithDevice() }
        }
        saveUserToken("")
        userInfoState.value = AuthServiceUser()
        // Wipes every preference, including the stored refresh and Firebase tokens.
        preferences.clear()
        logout2(-1)
    }

    /**
     * A blank token skips decoding and leaves userInfoState and the ids as they are, but it is
     * still stored and handed to the interceptor.
     */
    fun saveUserToken(token: String) {
        if (token.isNotBlank()) {
            var decoded: AuthServiceUserDTO?
            try {
                // The token is read as a JWT: the second dot-separated part is the base64url
                // payload, so "h.p.s" decodes "p". A token with no dot throws here and is caught
                // below.
                val parts = token.split(".")
                val charset = Charset.forName("UTF-8")
                decoded = Gson().fromJson(
                    String(
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                            Base64.getUrlDecoder().decode(parts[1].toByteArray(charset))
                        } else {
                            android.util.Base64.decode(
                                parts[1].toByteArray(charset),
                                android.util.Base64.URL_SAFE
                            )
                        },
                        charset
                    ),
                    AuthServiceUserDTO::class.java
                )
            } catch (ex: java.lang.Exception) {
                Timber.e(ex, ex.message ?: "", arrayOf<Any>(arrayOf<Any>()))
                // On any parse failure the user below gets empty strings, client 0, no pending
                // terms and the default locale.
                decoded = null
            }
            val authServiceUser = AuthServiceUser(
                decoded?.email ?: "",
                decoded?.avatar ?: "",
                decoded?.roles?.roomsRole ?: "",
                decoded?.client.orZero(),
                decoded?.pendingTermsOfUse.orFalse(),
                locale = decoded?.locale?.let {
                    // A payload locale of "und" (undetermined) maps to English, and a missing one
                    // falls back to the device default.
                    if(it == "und"){
                        Locale.ENGLISH
                    }else{
                        Locale.forLanguageTag(it)
                    }
                } ?: Locale.getDefault()
            )
            // Stores the inverse of pendingTermsOfUse, so a token with pending terms records the
            // terms as not accepted.
            preferences.putBoolean(
                "accept_terms_of_use",
                authServiceUser.pendingTermsOfUse.not()
            )
            userInfoState.value = authServiceUser
            // The token's subject is the user's id, also the external id of push and terms calls.
            _userId.value = decoded?.sub ?: ""
            _externalId.value = decoded?.sub ?: ""
        }
        preferences.putString("user_token", token)
        authTokenInterceptor.userToken = token
    }

    fun setRefreshToken(token: String){
        preferences.putString("refresh_token", token)
    }

    /**
     * Matches by service name: a matching entry is replaced by a copy of the new service, and
     * otherwise the service is appended. For example, [email on] updated with email off gives
     * [email off]; then adding sms gives [email off, sms].
     */
    fun updateService(service: NotificationService) {
        val servicesList = _servicesState
        val existingService = servicesList.value.find { it.service == service.service }
        if (existingService != null) {
            servicesList.value = servicesList.value.map {
                if (it.service == service.service) {
                    NotificationService(service.service, service.channel, service.enabled)
                } else {
                    it
                }
            }
        } else {
            servicesList.value = servicesList.value + service
        }
    }

    /**
     * Registers only a non-empty token for a non-empty provider when it differs from the stored
     * one. The token is saved before the launch, so a repeat call with the same token does
     * nothing. The work runs on the IO dispatcher in a fresh scope whose Job is passed to
     * recordDeviceAndNotify.
     */
    fun registerFcmToken(provider: String, token: String) {
        if (provider.isNotEmpty() && token.isNotEmpty()
            && token != firebaseToken
        ) {
            preferences.putString("firebase_token", token)
            val job = Job()
            CoroutineScope(dispatchers.io + job).launch { recordDeviceAndNotify(provider, job) }
        }
    }

    /**
     * Asks Firebase for a token only when none is stored. The external id is passed as the
     * provider, so with an empty id registerFcmToken registers nothing.
     */
    fun refreshFcmToken() {
        if (firebaseToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token: String = task.result
                        registerFcmToken(externalIdState.value, token)
                    } else {
                        Timber.w(task.exception)
                    }
                })
        } else {
            registerFcmToken(externalIdState.value, firebaseToken)
        }
    }

    companion object {
        const val LOGGED_IN_EVENT_NAME = "logged_in"
        const val LOGGED_OUT_EVENT_NAME = "logged_out"
        const val LOGGED_IN_EVENT_PROPERTY_LOGIN_METHOD = "login_method"

        const val LOGGED_IN_EVENT_PROPERTY_PUSH_NOTIFICATIONS_PERMISSION_ENABLED =
            "push_notifications_permission_enabled"
    }
}
