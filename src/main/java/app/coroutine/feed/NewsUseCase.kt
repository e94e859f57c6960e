package app.coroutine.feed

import outcome.Outcome

/** Loads a page of the current news section's articles ([entityID]: the filter, null for all). */
interface NewsUseCase {
    suspend fun loadNews(entityID: Long?, page: Int, elements: Int): Outcome<Any>
}
