package pagesapi

import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import ej.PageList
import kotlin.coroutines.cancellation.CancellationException
import w9.Page

/**
 * The pages of a section from [service], as the pages screen lists them: a page whose content is a
 * web address is a link ([Page.Navigator]), any other content is the page's HTML ([Page.Selector]).
 * A failed call or an error status is Failure(GenericError).
 */
class PagesRemoteApi(private val service: PagesService) {

    suspend fun fetchEntity(schoolId: Long, sectionId: Long): ApiResponse<PageList> {
        val response = try {
            service.getPages(schoolId, sectionId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(GenericError)
        return Success(PageList(body.pages.orEmpty().map { dto ->
            val content = dto.content.orEmpty()
            val name = dto.name.orEmpty()
            if (content.startsWith("http://") || content.startsWith("https://")) Page.Navigator(name, content)
            else Page.Selector(name, content)
        }))
    }
}
