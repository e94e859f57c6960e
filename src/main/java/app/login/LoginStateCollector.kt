/*
 * Suspends while collecting the view model's showOtp values, logging each one and sliding the auth
 * code card to match; collectLatest drops unfinished work on an older value once a newer one
 * arrives.
 */
package app.login

import timber.log.Timber
import com.branelor.auth.login.ui.LoginFragment
import androidx.lifecycle.asFlow
import databinding.LoginBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loginStateCollector(
    binding: LoginBinding,
    fragment: LoginFragment
) {
    fragment.viewModel.showOtp.asFlow().collectLatest {
        Timber.d("Show OTP: $it")
        LoginFragment.slideCard(fragment, binding.cvAuthCode, it)
    }
}
