package formsapi

/** A v2 form's questions as the forms API answers them. */
data class FormV2Elements(val elements: List<FormV2ElementDTO> = emptyList())

/**
 * One element of a v2 form: [type] its kind ("section", "text", "single_option", "single_select",
 * "multiple_option", "multiple_select", "scale", "phone", "email", "date", "time", "date_time",
 * "file_upload", "esignature"), its [options] for the choice and scale kinds.
 */
data class FormV2ElementDTO(
    val id: Long = 0,
    val type: String = "",
    val title: String? = null,
    val description: String? = null,
    val position: Int = 0,
    val limit: Int = 0,
    val required: Boolean = false,
    val height: Int = 1,
    val hint: String? = null,
    val picture: String? = null,
    val count: Int = 0,
    val options: List<FormV2OptionDTO>? = null,
)

data class FormV2OptionDTO(val id: Long = 0, val value: String = "")

/** A form's brand on the branding API (`forms_branding_url`): its [code] is the colour the header takes. */
data class BrandDTO(
    val id: String = "",
    val name: String = "",
    @com.google.gson.annotations.SerializedName("color") val code: String = "",
    val logo: String = "",
)
