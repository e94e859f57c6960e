package app.login

import app.models.AuthTokenInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

/**
 * Runs when the stored session's refresh starts: the screen shows it is busy until the result
 * arrives (RefreshResultAction).
 */
class RefreshStartAction(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<ApiResult<AuthTokenInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<AuthTokenInfo>>) {
        viewModel.isSubmitting.value = true
        viewModel.showLoading()
    }
}
