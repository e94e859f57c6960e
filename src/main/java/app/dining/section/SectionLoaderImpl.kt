/*
 * Implements SectionLoader by fetching dining menus for the id from fetchSchools, passing mealId,
 * page and perPage through unchanged, and turning the repository result into ApiSuccess or an
 * ApiFailure with no detail.
 */
package app.dining.section

import utils.isSuccess
import api.ApiCall
import api.ApiFailure
import api.ApiSuccess
import app.school.usecase.SchoolCacheFlow
import app.dining.model.DiningMenus
import app.dining.DiningRepository
import result.Success

internal class SectionLoaderImpl(
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val diningRepository: DiningRepository
): SectionLoader {

    override suspend fun loadSection(
        mealId: Long?,
        page: Int?,
        perPage: Int?
    ): ApiCall<DiningMenus> {
        val currentMeal = getCurrentSectionUseCase.fetchSchools()

        // The optional arguments, including nulls, go to fetchMenus exactly as given, because this
        // method applies no defaults.
        val result =
            diningRepository.fetchMenus(
                currentMeal.id,
                mealId,
                page,
                perPage
            )

        if (!result.isSuccess()) {
            return ApiFailure()
        }

        return ApiSuccess((result as Success).data)
    }
}
