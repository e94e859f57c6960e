package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.core.SharedPreferencesManager
import app.login.AcceptTermsOfUseHandler
import app.login.InitialStateHandler
import app.login.TermsOfUseResultHandler
import app.notifications.settings.TermsOfUseStateCoroutine
import app.state.ClassInfoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.SuccessState
import result.safeApiCall

/**
 * The terms-of-use step of sign-in (TermsOfUseFragment): fetches the terms' HTML and accepts them
 * for the signed-in user (api/v1/users/{user_id}/accept_terms_of_use).
 */
class TermsOfUseViewModel(
    @JvmField val authRepository: AuthSessionRepository,
    @JvmField val sharedPreferences: SharedPreferencesManager,
) : ViewModel() {

    /** What the fragment routes on: the terms were read to the end; a non-null [interactivePush] goes to the push step. */
    data class TermsState(val didReadTerms: Boolean = false, val interactivePush: Boolean? = null)

    /** The terms' HTML, put here by AcceptTermsOfUseHandler (empty when the server sent none). */
    @JvmField
    val emailInput = MutableStateFlow("")

    /** Set to a new event by [refresh] (InitialStateHandler); no screen reads it. */
    @JvmField
    val errorMessage = MutableStateFlow<ClassInfoState<Boolean>?>(null)

    private val _termsState = MutableStateFlow(TermsState())
    val termsState: StateFlow<TermsState> = _termsState

    /** The terms to read's load (ConsultTermsOfUseFragment): loading until the terms came. */
    enum class State { LOADING, SUCCESS }

    val stateFlow = MutableStateFlow(State.LOADING)

    /**
     * The terms' HTML for the terms to read, fetched when collected: TermsOfUseStateCoroutine puts it
     * in [emailInput] (the sign-in's acceptance is left as it is).
     */
    @Suppress("UNCHECKED_CAST")
    val termsOfUseUrl: Flow<String?> = flow {
        stateFlow.value = State.LOADING
        val result = safeApiCall { authRepository.api.getTermsOfUse() }
        (TermsOfUseStateCoroutine(this@TermsOfUseViewModel, null) as suspend (Any?) -> Any?)(result)
        emit(emailInput.value)
        stateFlow.value = State.SUCCESS
    }

    /** Fetches the terms (AcceptTermsOfUseHandler handles the result) and returns their HTML. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getTermsOfUse(): String {
        val result = safeApiCall { authRepository.api.getTermsOfUse() }
        (AcceptTermsOfUseHandler(this, null) as suspend (Any?) -> Any?)(result)
        return emailInput.value
    }

    /**
     * Accepts the terms for the signed-in user; TermsOfUseResultHandler handles the result (the
     * accepted flag stored, or [refresh]); once the server took it, the push-notification step follows.
     */
    @Suppress("UNCHECKED_CAST")
    fun setTermsAccepted() {
        viewModelScope.launch {
            val result = safeApiCall { authRepository.api.acceptTermsOfUse(authRepository.userIdState.value) }
            (TermsOfUseResultHandler(this@TermsOfUseViewModel, null) as suspend (Any?) -> Any?)(result)
            if (result is SuccessState) _termsState.update { it.copy(interactivePush = true) }
        }
    }

    fun setDidReadTerms() {
        _termsState.update { it.copy(didReadTerms = true) }
    }

    /** After a failed call: the terms' states are set anew (InitialStateHandler). */
    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        viewModelScope.launch(block = InitialStateHandler(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
