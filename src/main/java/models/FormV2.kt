package models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One V2 form as the forms API gives it (a forms section of the sections menu opens it):
 * uniqueId goes with a submission, and without a brandId the school branding is used.
 */
@Keep
data class FormV2(
    @SerializedName("id") val id: String,
    @SerializedName("unique_id") val uniqueId: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("close_date") val closeDate: String? = null,
    @SerializedName("brand_id") val brandId: String? = null,
)

/** One page of a school's V2 forms. */
@Keep
data class FormsPage(
    @SerializedName("forms") val forms: List<FormV2> = emptyList(),
)
