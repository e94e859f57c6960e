package preferences

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON:API body of the user update that saves the preferred language:
 * {"data": {"type": "users", "id": ..., "attributes": {"locale": ...}}} (the same update as the
 * time zone's, TimeZoneBody).
 */
@Keep
data class PreferredLanguageBody(
    @SerializedName("data")
    val data: PreferredLanguageData
)

@Keep
data class PreferredLanguageData(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: PreferredLanguageAttribute
)

/** The language tag (such as "en" or "es"), the token profile's locale claim. */
@Keep
data class PreferredLanguageAttribute(
    @SerializedName("locale")
    val locale: String
)
