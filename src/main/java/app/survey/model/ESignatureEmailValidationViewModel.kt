/*
 * Runs the two e-signature email steps on viewModelScope: sending a verification email for a form,
 * then checking the one-time code the user typed. Only the code check reports back. It posts a
 * ClassInfoState to result whose content is true only when the call succeeded and its
 * ValidationResult says success.
 */
package app.survey.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.controls.NavigationViewModel
import events.ClassInfoState
import helpers.isSuccess
import kotlinx.coroutines.launch
import outcome.Success
import responses.ValidationResult
import usecases.SendEmailVerificationForFormV2UseCase
import usecases.ValidateEmailOTPCodeUseCase

class ESignatureEmailValidationViewModel constructor(
    private val sendEmailVerificationForFormV2UseCase:SendEmailVerificationForFormV2UseCase,
    private val validateEmailOTPCodeUseCase:ValidateEmailOTPCodeUseCase
) : NavigationViewModel() {

    private val mutableResult = MutableLiveData<ClassInfoState<Boolean>>()

    val result: LiveData<ClassInfoState<Boolean>> = mutableResult

    fun sendEmailVerification(email: String, formId: String) {
        viewModelScope.launch {
            // The send outcome is discarded: nothing is posted to result, whether it succeeds or
            // fails.
            sendEmailVerificationForFormV2UseCase.invoke(email, formId)
        }
    }

    fun validateEmailOtpCode(email: String, otpCode: String) {
        viewModelScope.launch {
            val outcome = validateEmailOTPCodeUseCase.invoke(email, otpCode)
            if (!outcome.isSuccess()) {
                // A failed call is reported the same way as a rejected code, with content false.
                mutableResult.value = ClassInfoState(false, false)
                return@launch
            }
            // On success the data is cast to ValidationResult, and its success flag becomes the
            // posted content.
            mutableResult.value = ClassInfoState(((outcome as Success<*>).data as ValidationResult).success, false)
        }
    }

}
