package app.login

import timber.log.Timber
import com.branelor.auth.login.ui.LoginFragment
import app.login.databinding.LoginBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops unfinished work for an older value, so the auth-code card follows the latest
 * showOtp value.
 */
private suspend fun loginStateCollector(
    binding: LoginBinding,
    fragment: LoginFragment
) {
    fragment.viewModel.showOtp.collectLatest {
        Timber.d("Show OTP: $it")
        fragment.setViewVisibility(binding.cvAuthCode, it)
    }
}
