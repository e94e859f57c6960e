/*
 * Fetches dining metadata for the id returned by fetchSchools and wraps the repository result in
 * an ApiCall: success data is passed on, and anything else becomes an ApiFailure with no detail.
 */
package app.dining.section

import utils.isSuccess
import api.ApiCall
import api.ApiFailure
import api.ApiSuccess
import app.school.usecase.SchoolCacheFlow
import app.dining.model.DiningMeta
import app.dining.DiningRepository
import result.Success

class CurrentSectionFetcher(
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val diningRepository: DiningRepository
) {

    suspend fun fetchCurrentSection(): ApiCall<DiningMeta> {
        val currentMeal = getCurrentSectionUseCase.fetchSchools()
        val result =
            diningRepository.fetchMeta(currentMeal.id)

        if (!result.isSuccess()) {
            return ApiFailure()
        }

        // The cast is valid only because isSuccess returned true just above.
        return ApiSuccess((result as Success).data)
    }
}
