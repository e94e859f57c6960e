package formdata

import com.google.gson.annotations.SerializedName

/**
 * A school's form as its forms tab loads it from the section's URL: its [fields] in display order,
 * built into views at run time (forms/FormActions.kt), and the URL the answers are sent to
 * ([submitFormUrl]).
 */
data class FormModel(
    @SerializedName("id") val formId: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("fields") val fields: List<FormField> = emptyList(),
    @SerializedName("submit_url") val submitFormUrl: String = "",
)

/**
 * One field of a form: [name] is the key its answer is sent under, [title] the text shown above
 * it, [options] the choices of a dropdown or checkbox field.
 */
data class FormField(
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: FieldType = FieldType.TEXT,
    @SerializedName("title") val title: String = "",
    @SerializedName("options") val options: List<FieldOption> = emptyList(),
)

/** One choice of a field; [label] is shown and sent. */
data class FieldOption(
    @SerializedName("label") val label: String = "",
)

/**
 * The kinds of field; FormActions picks a field's views by the ordinal, so the order is fixed:
 * text-like inputs (0, 5, 6, 8), a heading with no answer (1), a date range (2), a dropdown of
 * single choice (3), a yes/no choice (4), checkboxes of several choices (7).
 */
enum class FieldType {
    @SerializedName("text") TEXT,
    @SerializedName("heading") HEADING,
    @SerializedName("date_range") DATE_RANGE,
    @SerializedName("dropdown") DROPDOWN,
    @SerializedName("yes_no") YES_NO,
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE,
    @SerializedName("checkboxes") CHECKBOXES,
    @SerializedName("text_area") TEXT_AREA,
}
