/*
 * Shows an API error on the auth code card, using the generic unknown-error string when the error
 * carries no usable text; every other result leaves the screen unchanged.
 */
package app.login

import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding
import com.branelor.app.R
import app.network.ApiError
import app.network.ApiResult
import app.utils.CollectionUtils
import app.ui.controls.ViewUtils

internal fun authCodeMessageUpdater(
    event: ApiResult<Any?>,
    binding: LoginBinding,
    fragment: LoginFragment
) {
    when (event) {
        is ApiError -> {
            // A message that fails hasText becomes null, so the fallback string below is shown
            // instead.
            val message = event.message.takeIf { CollectionUtils.hasText(it) }
            ViewUtils.showMessage(
                binding.cvAuthCode,
                message ?: fragment.getString(R.string.error_unknow),
                isError = true
            )
        }
        else -> null
    }
}
