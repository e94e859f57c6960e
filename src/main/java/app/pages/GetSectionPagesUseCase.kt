package app.pages

import utils.isSuccess
import app.bindingadapters.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import app.ui.binding3.FeedRouter
import data.result.Success
import pagesapi.PagesRemoteApi
import results.ErrorResult
import results.SuccessResult

class GetSectionPagesUseCase(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val pagesRepository: FeedRouter
) {

    /**
     * The school id and section id are read at each call, so the fetch follows the current
     * selection.
     */
    suspend operator fun invoke() = (pagesRepository.remoteDataSource as PagesRemoteApi).fetchEntity(
            getCurrentSchoolUseCase().id, getCurrentSectionUseCase().id).let { result ->
        if (!result.isSuccess()) ErrorResult() else SuccessResult((result as Success<*>).data)
    }
}
