package app.survey.remote

import com.google.gson.annotations.SerializedName
import forms.FormAnswer

/**
 * A v2 form's submission as the forms API takes it (`POST api/v2/forms/{unique_id}/submissions`):
 * the answers under `payload.body.answers`, and when the form was opened ([viewedAt]).
 */
data class SubmissionRequest(
    val payload: SubmissionPayload,
    @SerializedName("viewed_at") val viewedAt: String,
)

data class SubmissionPayload(val body: SubmissionBody)

/** One answer a question, each of its question's kind ([FormAnswer]). */
data class SubmissionBody(val answers: List<FormAnswer>)
