package com.branelor.media.sytalix.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One form of the forms API (a JSON:API resource of type "forms", as FormsProvider registers it
 * with the JSON:API converter): its name and description, the close and publish dates (ISO), the
 * survey status ("SURVEY_STATUS_..."), when the user saw it (empty while unseen) and the user's
 * response status ("pending", "completed").
 */
@Type("forms")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormsResponseDTO {
    @Id
    var id: String? = null

    var name: String? = null

    var description: String? = null

    @JsonProperty("close_date")
    var closeDate: String? = null

    @JsonProperty("publish_date")
    var publishDate: String? = null

    var status: String? = null

    @JsonProperty("seen_at")
    var seenAt: String? = null

    @JsonProperty("response_status")
    var responseStatus: String? = null
}
