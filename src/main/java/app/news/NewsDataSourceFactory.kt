package app.news

import app.coroutine.feed.NewsUseCase

/**
 * What the news view model makes its paging sources from: the use case, the chosen filter ([key],
 * null for all) and the source made last ([source]), which a new filter invalidates.
 */
class NewsDataSourceFactory(val newsUseCase: NewsUseCase) {
    var key: Long? = null
    var source: NewsPagingSource? = null
}
