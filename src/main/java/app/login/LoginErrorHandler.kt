/*
 * Reacts to a login failure by ending the session and showing the error message.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector

class LoginErrorHandler(private val viewModel: LoginViewModel, private val kind: Int) {
    /**
     * Kind 0 calls clearSession and every other value calls logout2; both then show the message,
     * or an empty string if it is null.
     */
    suspend fun createWithError(error: Throwable) = when (kind) {
        0 -> {
            viewModel.authRepository.clearSession()
            viewModel.showError(error.message ?: "", true)
        }
        else -> {
            viewModel.authRepository.logout2()
            viewModel.showError(error.message ?: "", true)
        }
    }

    /**
     * The collector is not used.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) = createWithError(error)
}
