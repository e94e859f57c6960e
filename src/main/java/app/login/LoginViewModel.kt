package app.login

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.auth.flow.updateEmailFlow
import com.branelor.app.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import result.ApiError
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.auth.flow.loginWithPhoneNumber
import app.auth.flow.loginWithSsoCode
import app.auth.flow.phoneLoginFlow
import app.auth.flow.refresh
import app.audio.DispatchersProvider
import app.classes.api.ClassesStateManager
import app.extensions.isNotNullOrEmpty
import app.flags.RoomsFlags
import app.models.AuthTokenInfo
import app.phone.PhoneLoginResultAction
import app.telemetry.AnalyticsTracker
import app.ui.controls.NavigationViewModel
import app.utils.orFalse
import app.ward.ChatConfigLoader
import app.ward.GetCurrentWardUseCase
import app.ward.WardsListFetcher
import app.subscriptions.manager.SubscriptionsManager
import app.SharedPreferencesManager
import app.rooms.GetRoomsUser
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.ApiResult
import result.LoadingState
import app.state.ClassInfoState

/**
 * Login screen state holder: exposes loading, error, phone and terms state, and resumes a stored
 * session on creation.
 */
class LoginViewModel(
    internal val application: Application,
    internal val appScope: CoroutineScope,
    internal val analytics: AnalyticsTracker,
    val authRepository: AuthSessionRepository,
    internal val classesRepository: ClassesStateManager,
    internal val flagManager: RoomsFlags,
    internal val requestCode: Int,
    internal val dispatchersProvider: DispatchersProvider,
    internal val getRoomsUser: GetRoomsUser,
    internal val loadDnsUrlsUseCase: ChatConfigLoader,
    internal val getGuardianWardsListUseCase: WardsListFetcher,
    internal val getCurrentWardUseCase: GetCurrentWardUseCase,
    internal val sharedPreferencesManager: SharedPreferencesManager,
    internal val initRoomsFlagsUseCase: GetRoomsUser,
    internal val getSubscriptionsUseCase: SubscriptionsManager
) : NavigationViewModel() {

    var loadingStarted: Boolean = false

    /** Whether the user allows push notifications; set by the sign-in form, reported on sign-in. */
    var hasNotificationPermission: Boolean = false

    internal val _error = MutableLiveData<String>()
    val error: LiveData<String>
        get() = _error

    internal val isSubmitting = MutableStateFlow(false)
    val isSubmittingFlow = isSubmitting.asStateFlow()

    internal val _loadingFlag = MutableLiveData<Boolean?>(null)
    val loadingState: LiveData<Boolean?>
        get() = _loadingFlag

    internal val _errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String>
        get() = _errorMessage

    /** The sign-in's greeting (loginStateCoroutine, welcomeMessageCoroutine); no file reads it. */
    internal val _welcomeMessage = MutableLiveData<String>()

    /** Set true on a sign-in's success (loginStateCoroutine); no file reads it. */
    internal val _loginSuccessFlag = MutableLiveData<Boolean>()

    /** The name the greeting shows (welcomeMessageCoroutine); no file sets it. */
    internal val userName = MutableLiveData<String?>()

    /**
     * Set by the reset-password button's first-commit form (LoginPasswordClickListener kind 0);
     * no file reads it.
     */
    val showPasswordLoading = MutableLiveData(false)

    /** Remember the typed email for the next sign-in (read by the sign-in's last stage). */
    val rememberMe = MutableLiveData(false)

    /**
     * The rooms role an account that is neither staff nor guardian must have to sign in here;
     * any other is logged out with login_single_login_not_allowed.
     */
    internal val expectedUserType = "student"

    /** A staff account tried to sign in (the screen shows the staff dialog). */
    internal val _staffLoginEvent = MutableSharedFlow<ClassInfoState<Any>>()
    val sessionActions = _staffLoginEvent.asSharedFlow()

    internal val _emailInput = MutableLiveData<Boolean>()
    val showEmail: LiveData<Boolean>
        get() = _emailInput

    /** The hints of the sign-in field for an email and for a phone number (set by the screen). */
    var emailHint: String = ""
    var phoneHint: String = ""

    internal val _showPhone = MutableLiveData(false)
    val showPhone: LiveData<Boolean>
        get() = _showPhone

    /** The one-time code step: shown once the server has sent the code to the phone. */
    internal val _showOtp = MutableLiveData(false)
    val showOtp: LiveData<Boolean>
        get() = _showOtp

    /** Whether the phone page comes first (the config's phone_primary_login flag). */
    internal val phonePrimaryLogin = MutableStateFlow(false)
    val socialLoginState = SocialLoginState(phonePrimaryLogin)

    /** A refused phone number's answer, whose message the screen shows on the code card (authCodeMessageUpdater). */
    internal val _phoneLoginError = MutableSharedFlow<ApiResult<Any?>>()

    /** The sign-in pages' order: [enabled] puts the phone page first. */
    class SocialLoginState(val enabled: StateFlow<Boolean>)

    internal val _events = MutableSharedFlow<Any>()
    override val events = _events.asSharedFlow()

    /** The auth request the single-sign-on page is opened for (LoginFragment loads the page). */
    internal val _navigation = MutableLiveData<Any>()
    val navigation: LiveData<Any>
        get() = _navigation

    /** Whether the single-sign-on page is open. */
    internal val socialLoadingState = MutableStateFlow(false)
    val socialLoading = socialLoadingState.asLiveData()

    val sessionStateLive: LiveData<Boolean>

    internal val countryCodeState = MutableStateFlow(CountryCode())
    internal val countriesFlowState = MutableStateFlow<List<CountryCode>>(emptyList())

    internal val phoneNumberState = MutableStateFlow<String?>(null)
    val phoneNumber: StateFlow<String?>
        get() = phoneNumberState

    internal val termsAcceptedState = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean>
        get() = termsAcceptedState

    init {
        val sessionState = MutableStateFlow(true)
        // distinctUntilChanged keeps observers from being re-notified when the session flag is set
        // to the same value.
        sessionStateLive = sessionState.distinctUntilChanged { old, new -> old == new }.asLiveData()

        // Resume the session when a refresh token is stored.
        if (sessionState.value &&
            !authRepository.preferences.getString("refresh_token", null).isNullOrBlank()
        ) {
            // Loading is shown before the refresh starts so the screen is busy while the stored
            // token is exchanged.
            showLoading()
            // Login state is reset first so a result left from an earlier attempt is not read as
            // this refresh's outcome.
            authRepository.resetLoginState()
            authRepository.refresh()
                .onStart(RefreshStartAction(this))
                .onEach(RefreshResultAction(this, 0))
                // A refused refresh token (RememberedEmailHandler's error): the session cleared, its message shown.
                .catch { LoginErrorHandler(this@LoginViewModel, 0).createWithError(it) }
                .launchIn(viewModelScope)
        }

        // Set from a coroutine, so it becomes true only after init returns and the main dispatcher
        // runs the launch.
        viewModelScope.launch {
            loadingStarted = true
        }
        // The config's phone_primary_login flag, read by LoginFragment when it makes the pager.
        viewModelScope.launch { PhoneLoginFlagCollector(this@LoginViewModel)() }
    }

    /**
     * Wipes web storage, cookies and cached pages only when no user is logged in, so a signed-in
     * session keeps its web state.
     */
    fun clearWebViewData(webView: WebView) {
        val isLoggedIn = authRepository.loggedInState.value.result.data.orFalse()

        if (!isLoggedIn) {
            WebStorage.getInstance().deleteAllData()

            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            // flush persists the cookie removal before third-party cookies are enabled again for
            // this WebView.
            cookieManager.flush()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(
                webView,
                true
            )
            with(webView) {
                clearHistory()
                clearCache(true)
                clearFormData()
                clearSslPreferences()
            }
        }
    }

    fun resolveString(stringRes: Int): String = application.getString(stringRes)

    fun loadUrl(url: String?) {
        showLoading()
        // Runs on appScope rather than viewModelScope, so sign-in keeps going if this screen is
        // cleared; on the main dispatcher, since its stages set the screen's live data.
        appScope.launch(dispatchersProvider.main) {
            signInCoroutine(url ?: "")
        }
    }

    /**
     * Loading always ends; loadingStarted is reset only when secondary is true.
     */
    fun showError(errorMessage: String, secondary: Boolean) {
        val endLoading = secondary
        _loadingFlag.value = false
        _error.value = errorMessage
        if (!endLoading) return

        viewModelScope.launch {
            loadingStarted = false
        }
    }

    /** A class list load of sign-in's role stage: loading shows the progress. */
    fun onClassesLoaded(result: Any) {
        if (result is LoadingState<*>) showLoading()
    }

    /** A ward's class list load of a guardian's sign-in: loading shows the progress. */
    fun onWardClassesLoaded(result: Any) = onClassesLoaded(result)

    fun showLoading() {
        // Null counts as not loading, so the first call from the initial null state sets true.
        if (!_loadingFlag.value.orFalse()) {
            _loadingFlag.value = true
        }
    }

    /**
     * Signs in with the one-time code the server sent to the phone (after submitPhoneNumber): the
     * code is exchanged for tokens under the phone_number login method, with the stored number as
     * the verifier; the answer takes the same steps as a password sign-in.
     */
    fun verifyPhoneCode(code: String) {
        showLoading()
        authRepository.resetLoginState()
        @Suppress("UNCHECKED_CAST")
        val saveSession = SaveSessionAction(this, phoneNumberState.value ?: "", null) as suspend (ApiResult<AuthTokenInfo?>) -> Unit
        flow<ApiResult<AuthTokenInfo?>> { authRepository.phoneLoginFlow(code, phoneNumberState.value ?: "", this) }
            .onEach(saveSession)
            .catch { LoginErrorHandler(this@LoginViewModel, 1).createWithError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Signs in with the single-sign-on portal's one-time code (LoginWebViewClient): the code is
     * exchanged for tokens, and the answer takes the password sign-in's steps, SaveSessionAction
     * holding url (the auth request the page was opened for).
     */
    fun loginWithToken(code: String, url: String?) {
        showLoading()
        authRepository.resetLoginState()
        @Suppress("UNCHECKED_CAST")
        val saveSession = SaveSessionAction(this, url, null) as suspend (ApiResult<AuthTokenInfo>) -> Unit
        authRepository.loginWithSsoCode(code)
            .onEach(saveSession)
            .catch { LoginErrorHandler(this@LoginViewModel, 1).createWithError(it) }
            .launchIn(viewModelScope)
    }

    /** "Forgot password?": asks the server to mail a password reset to the remembered email. */
    fun onResetPasswordAction() {
        showLoading()
        flow<ApiResult<ResponseBody?>> {
            authRepository.updateEmailFlow(authRepository.preferences.getString("remembered_email", null), this)
        }.onEach {
            _loadingFlag.value = false
            if (it is ApiError) _error.value = resolveString(R.string.login_error_generic)
        }.launchIn(viewModelScope)
    }

    /**
     * Starts the phone page on the device's country (its network, else its SIM, else its locale),
     * and lists the countries the picker offers.
     */
    fun initDefaultCountryCode(context: Context) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val region = (telephony?.networkCountryIso.takeIf { it.isNotNullOrEmpty() }
            ?: telephony?.simCountryIso.takeIf { it.isNotNullOrEmpty() }
            ?: Locale.getDefault().country.ifEmpty { Locale.US.country }).uppercase(Locale.US)
        val util = PhoneNumberUtil.createInstance(context)
        val callingCode = util.getCountryCodeForRegion(region)
        // Every region with a calling code, for the country picker.
        countriesFlowState.value = util.supportedRegions.map {
            // One placeholder flag stands for every country's.
            CountryCode(Locale("", it).displayCountry, R.drawable.place_holder_bg, "+" + util.getCountryCodeForRegion(it), it)
        }.sortedBy { it.name }
        countryCodeState.value = CountryCode(
            name = Locale("", region).displayCountry,
            countryCodeNumber = "+$callingCode",
            countryCode = region
        )
    }

    /** Keeps each change of the number field, for the continue button. */
    fun validatePhoneNumberSignals(phoneNumber: Editable?) {
        phoneNumberState.value = phoneNumber?.toString()?.trim()
    }

    /** The phone page's continue button: sends the kept number with the chosen country's code. */
    fun onPhoneNumberLoginAction(context: Context) {
        val number = phoneNumberState.value ?: ""
        // A number typed without its country code gets the chosen country's; the whole number is
        // kept, as the code step sends it again.
        submitPhoneNumber(if (number.startsWith("+")) number else countryCodeState.value.countryCodeNumber + number)
    }

    fun submitPhoneNumber(phoneNumber: String? = null, countryCode: String? = null) {
        this.showLoading()
        authRepository.resetLoginState()
        // An empty or null argument falls back to the last stored number, and to an empty string
        // if none was stored.
        val phone = phoneNumber.takeIf { it.isNotNullOrEmpty() }
        val fallback = phoneNumberState.value ?: ""
        val number = phone ?: fallback
        // The chosen number is stored so a later retry without arguments resubmits it.
        phoneNumberState.value = number

        authRepository.loginWithPhoneNumber(number, countryCode)
            .onStart(PhoneLoginStartAction(this, countryCode))
            .onEach(PhoneLoginResultAction(this, countryCode))
            .launchIn(viewModelScope)
    }

}
