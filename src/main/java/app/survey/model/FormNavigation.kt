package app.survey.model

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.branelor.media.sytalix.R

/** An e-signature question's "sign" of the v2 form details: its id and row, for the disclosure agreement. */
data class GetRoomParticipantContinuation(val questionId: Int, val questionPosition: Int)

/** A file question's attachments sheet (the attachment event flow's FieldStateChanged), for the question's row at its position. */
typealias AttachmentRequestKey = FieldStateChanged


/** The e-signature's disclosure agreement of the v2 form details ([form] is only handed back with the result). */
data class FormQuestionAction(val form: Parcelable, val questionId: String, val questionPosition: String) : NavDirections {
    override val actionId: Int
        get() = R.id.eSignatureDisclosureAgreementFragment
    override val arguments: Bundle
        get() = bundleOf("form" to form, "questionId" to questionId, "questionPosition" to questionPosition)
}

/** The e-signature's e-mail check of the v2 form [formUniqueId], before the signed form is sent. */
data class OpenESignatureEmailValidation(val formUniqueId: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.eSignatureEmailValidationFragment
    override val arguments: Bundle
        get() = bundleOf("formUniqueId" to formUniqueId)
}
