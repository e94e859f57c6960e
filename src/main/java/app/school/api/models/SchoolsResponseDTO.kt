/*
 * Gson shapes of the schools response: one organization's schools, each with its sections, and
 * each section with its item tabs, plus per-school settings, state details and feed config. Every
 * field is nullable and defaults to null, so a key the service leaves out reads as null rather
 * than failing the parse, and each reader has to handle that. The @Keep annotations keep these
 * classes from being stripped by the shrinker, and @SerializedName ties each field to its
 * snake_case JSON key.
 */
package app.school.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The schools of an organization (district), each with its sections. */
@Keep
data class SchoolsResponseDTO(
    @SerializedName("schools") val schools: List<SchoolDTO>? = null,
)

/**
 * One school as sent: any field may be null, including id, name and the sort order.
 */
@Keep
data class SchoolDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("is_my_organization") val isMyOrganization: Boolean? = null,
    @SerializedName("sections") val sections: List<SectionDTO>? = null,
    @SerializedName("settings") val settings: SchoolSettingsDTO? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("state_details") val stateDetails: SchoolStateDetailsDTO? = null,
    @SerializedName("feed_config") val feedConfig: FeedConfigDTO? = null,
    @SerializedName("time_zone") val timeZone: String? = null,
)

/** How the school's combined feed is read; see app.school.model.FeedConfig. */
@Keep
data class FeedConfigDTO(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("combined") val combined: Boolean? = null,
)

/** The tabs the app adds to the school's sections; see app.school.model.SchoolStateDetails. */
@Keep
data class SchoolStateDetailsDTO(
    @SerializedName("display_forms_tab") val displayFormsTab: Boolean? = null,
    @SerializedName("display_home_tab") val displayHomeTab: Boolean? = null,
    @SerializedName("display_combined_feed_tab") val displayCombinedFeedTab: Boolean? = null,
    @SerializedName("dismissed") val dismissed: Boolean? = null,
)

/**
 * Only the forms_enabled key of a school's settings is read; Gson ignores any other keys.
 */
@Keep
data class SchoolSettingsDTO(
    @SerializedName("forms_enabled") val formsEnabled: Boolean? = null,
)

/**
 * One feed section: [type] is the raw kind string, and [items] are its tabs, null when absent.
 */
@Keep
data class SectionDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("items") val items: List<SectionItemDTO>? = null,
    @SerializedName("url") val url: String? = null,
)

/**
 * One tab inside a section, such as a single dining menu.
 */
@Keep
data class SectionItemDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
)
