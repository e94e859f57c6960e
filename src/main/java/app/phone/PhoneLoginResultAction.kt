package app.phone

import app.login.LoginViewModel
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState

/**
 * Handles the server's answer to a phone number (LoginViewModel.submitPhoneNumber): on success the
 * server has sent the one-time code, so loading ends and the number stays stored for the code step
 * and for a resend; a refused number's answer goes to the screen, which shows the server's message
 * on the code card (authCodeMessageUpdater). countryCode is
 * the code the number was sent with.
 */
class PhoneLoginResultAction(private val viewModel: LoginViewModel, private val countryCode: String?) :
    suspend (ApiResult<AuthTokenDTO?>) -> Unit {

    override suspend fun invoke(result: ApiResult<AuthTokenDTO?>) {
        when (result) {
            is SuccessState -> {
                viewModel.isSubmitting.value = false
                viewModel._loadingFlag.value = false
                viewModel._showOtp.value = true
            }

            is ApiError -> {
                viewModel.isSubmitting.value = false
                viewModel._loadingFlag.value = false
                viewModel._phoneLoginError.emit(result)
            }

            is LoadingState -> viewModel.showLoading()
        }
    }
}
