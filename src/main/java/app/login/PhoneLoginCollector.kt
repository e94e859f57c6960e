/*
 * Requests a phone login for the number held in the fragment's view model and passes each wrapped
 * result to PhoneLoginResultAction, running PhoneLoginStartAction before the first item.
 */
package app.login

import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class PhoneLoginCollector(
    private val binding: LoginBinding,
    private val fragment: LoginFragment
) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        // A null phone number is sent as an empty string.
        val phoneNumber = viewModel.phoneNumber.value as String? ?: ""
        // collectLatest cancels handling of an older result when a newer one arrives.
        viewModel.authRepository.requestPhoneLogin(phoneNumber)
            .asResult()
            .onStart(PhoneLoginStartAction(viewModel))
            .collectLatest(PhoneLoginResultAction(binding, fragment))
    }
}
