package app.login

import app.models.AuthTokenInfo
import com.branelor.app.R
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState

/**
 * Handles the result of resuming the stored session (kind 0, LoginViewModel's refresh on
 * creation). New tokens (already stored by the refresh) sign the user in again; a refused refresh
 * token clears the session, so no stale token is left behind, and shows why.
 */
class RefreshResultAction(private val viewModel: LoginViewModel, private val kind: Int) :
    suspend (ApiResult<AuthTokenInfo>) -> Unit {

    override suspend fun invoke(result: ApiResult<AuthTokenInfo>) {
        when (result) {
            is SuccessState -> {
                viewModel.isSubmitting.value = false
                viewModel._loadingFlag.value = false
                viewModel.authRepository.logIn(viewModel.hasNotificationPermission)
            }

            is ApiError -> {
                viewModel.isSubmitting.value = false
                viewModel.authRepository.clearSession()
                viewModel.showError(viewModel.resolveString(R.string.error_regenerating_token), true)
            }

            is LoadingState -> viewModel.showLoading()
        }
    }
}
