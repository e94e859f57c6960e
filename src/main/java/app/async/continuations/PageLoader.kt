package app.async.continuations

import app.school.usecase.GetCurrentSchoolUseCase
import data.result.ApiResponse
import formsapi.FormsApi
import models.FormsPage

/**
 * Loads a page of the current school's V2 forms whose names match a query (the forms API); a school
 * without forms has an empty page.
 */
class PageLoader(private val api: FormsApi, private val getCurrentSchool: GetCurrentSchoolUseCase) {

    suspend operator fun invoke(query: String, page: Int, pageSize: Int): ApiResponse<FormsPage> {
        val schoolId = getCurrentSchool().id
        return fetchBody { api.getFormsV2(schoolId, query, page, pageSize) }
    }
}
