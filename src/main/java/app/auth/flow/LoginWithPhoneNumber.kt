package app.auth.flow

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.safeApiCall

/**
 * Asks the server to start a passwordless session for the phone number (the country code, when
 * given, goes in front of the number): the server sends a one-time code to the phone, which the
 * user then enters (phoneLoginFlow exchanges it for tokens). Emits one wrapped result.
 */
fun AuthSessionRepository.loginWithPhoneNumber(
    phoneNumber: String,
    countryCode: String?
): Flow<ApiResult<AuthTokenDTO?>> = flow {
    loginMethod = "phone_number"
    emit(safeApiCall {
        api.passwordlessLogin(LoginUserDTO(grantType = null, phoneNumber = (countryCode ?: "") + phoneNumber))
    })
}
