package app.async.continuations

import app.school.usecase.GetCurrentSchoolUseCase
import data.result.ApiResponse
import data.result.Failure
import data.result.NotFoundError
import dining.DiningTab
import models.FormsPage

/**
 * Loads a page of the current school's V2 forms (those of its forms section) whose names match a
 * query; a school without a forms section has none (a Failure).
 */
class PageLoader(private val api: FormsV2Api, private val getCurrentSchool: GetCurrentSchoolUseCase) {

    suspend operator fun invoke(query: String, page: Int, pageSize: Int): ApiResponse<FormsPage> {
        val section = getCurrentSchool().sections.firstOrNull { it.tab == DiningTab.FORMS_V2 }
            ?: return Failure(NotFoundError)
        return fetchBody { api.getForms(section.id, query, page, pageSize) }
    }
}
