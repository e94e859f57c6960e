/*
 * Fetches the pages for the current school and section, and wraps the outcome as a SuccessResult
 * with the response data or as a data-less ErrorResult.
 */
package app.pages

import utils.isSuccess
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import data.result.Success
import pagesapi.PagesRemoteApi
import results.ErrorResult
import results.SuccessResult

class GetSectionPagesUseCase(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val pagesRepository: PagesRemoteApi
) {

    /**
     * The id from getCurrentSchoolUseCase is passed first and the id from fetchSchools second; the
     * Success cast runs only on results that isSuccess accepted.
     */
    suspend operator fun invoke() = pagesRepository.fetchEntity(
            getCurrentSchoolUseCase().id, getCurrentSectionUseCase.fetchSchools().id).let { result ->
        if (!result.isSuccess()) ErrorResult() else SuccessResult((result as Success<*>).data)
    }
}
