package app.forms.coroutines

import com.google.gson.annotations.SerializedName

/**
 * The forms API's questions of one rooms form (`GET api/v1/forms/{id}/elements`), in their order:
 * each with its kind ([FormQuestionDTO.type], the question list's code), text, description,
 * whether it is required, its options and settings.
 */
data class FormElement(
    @SerializedName("questions") val questions: List<FormQuestionDTO>? = null,
)

data class FormQuestionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("question") val question: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("required") val required: Boolean = false,
    @SerializedName("char_limit") val charLimit: Int? = null,
    @SerializedName("dropdown") val dropdown: Boolean = false,
    @SerializedName("scale_max") val scaleMax: Float? = null,
    @SerializedName("scale_from") val scaleFrom: String? = null,
    @SerializedName("scale_to") val scaleTo: String? = null,
    @SerializedName("date") val date: Boolean = true,
    @SerializedName("time") val time: Boolean = true,
    @SerializedName("options") val options: List<FormOptionDTO>? = null,
)

data class FormOptionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("content") val content: String? = null,
)
