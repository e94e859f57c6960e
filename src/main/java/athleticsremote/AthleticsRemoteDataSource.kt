package athleticsremote

import app.athletics.AthleticsMapper
import app.school.usecase.SchoolCacheFlow
import athletics.model.AthleticScore
import athleticsapi.AthleticsApi
import app.paging.PageNumberParser
import kotlin.coroutines.cancellation.CancellationException

/**
 * The current athletics section's scores from [api]: a page of them as rows and the number of the
 * last page, or null when the call throws or fails.
 */
class AthleticsRemoteDataSource(
    private val api: AthleticsApi,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
) {
    suspend fun fetch(mapper: AthleticsMapper, page: Int, pageSize: Int, filterIds: String, date: String): Pair<List<AthleticScore>, Int>? {
        val sectionId = getCurrentSectionUseCase.fetchSchools().id
        val response = try {
            api.getAthletics(sectionId, page, pageSize, filterIds, date)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        return Pair(mapper.mapScores(body.athletics.orEmpty()), PageNumberParser.getLastPage(body.meta))
    }
}
