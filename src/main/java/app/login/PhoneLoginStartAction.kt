package app.login

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

/**
 * Runs when the phone number is sent (LoginViewModel.submitPhoneNumber): the form is busy until
 * the server answers (app.phone.PhoneLoginResultAction). countryCode is the code the number is
 * sent with.
 */
class PhoneLoginStartAction(private val viewModel: LoginViewModel, private val countryCode: String?) :
    suspend (FlowCollector<ApiResult<AuthTokenDTO?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<AuthTokenDTO?>>) {
        viewModel.isSubmitting.value = true
    }
}
