/*
 * Handles fragment results for the form screen, with the mode fixed at construction. Mode 0 stores
 * the disclosure agreement; when an approval time came back, it also queues an answer and scrolls
 * to its question. Other modes submit the form once OTP validation has succeeded.
 */
package app.survey.model

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.ui.binding3.CollapsibleHeaderBinding
import items.AnswerItem
import kotlinx.coroutines.launch
import util.CollectionUtils as United

class FormResultListener(private val mode: Int, private val fragment: FormV2DetailsFragment) {
    // Mode 0 handles the disclosure signature result, any other mode the OTP validation result.
    fun handleResult(requestKey: String, bundle: Bundle) {
        when (mode) {
            0 -> {
                // A missing id or position falls back to 0, but a present non-numeric string makes
                // toInt throw NumberFormatException. A missing agreement reads as false.
                val questionId = bundle.getString("questionId")?.toInt() ?: 0
                val approvedAt = bundle.getString("approvedAt") ?: ""
                val questionPosition = bundle.getString("questionPosition")?.toInt() ?: 0
                val agreement = bundle.getBoolean("sourceDisclosureAgreement")
                
                // The agreement is stored even when no approval time is returned.
                fragment.detailsViewModel.sourceDisclosureAgreement = agreement
                if (United.hasText(approvedAt)) {
                    val signSourceAnswer = AnswerItem(
                        questionId = questionId, 
                        questionType = 8, 
                        answer = approvedAt, 
                        isAnswered = United.hasText(approvedAt)
                    )
                    fragment.detailsViewModel.formItemsToSubmit.add(signSourceAnswer)
                    (fragment.binding as CollapsibleHeaderBinding).appBar.setExpanded(false)
                    (fragment.binding as CollapsibleHeaderBinding).itemList.scrollToPosition(questionPosition)
                }
            }
            else -> {
                val otpValidated = bundle.getBoolean("otp_validated")
                val otpEmail = bundle.getString("otp_email") ?: ""
                if (otpValidated) {
                    val viewModel = fragment.detailsViewModel
                    // launch returns without waiting, so onOtpValidated runs while submitForm may
                    // still be pending. A false or missing otp_validated does nothing.
                    viewModel.viewModelScope.launch { viewModel.submitForm(otpEmail) }
                    fragment.detailsViewModel.onOtpValidated()
                }
            }
        }
    }
}
