package app.async.continuations

import data.result.ApiResponse
import models.FormV2

/** Loads one V2 form by its id. */
class PageCoordinator(private val api: FormsV2Api) {

    suspend operator fun invoke(id: String): ApiResponse<FormV2> = fetchBody { api.getForm(id) }
}
