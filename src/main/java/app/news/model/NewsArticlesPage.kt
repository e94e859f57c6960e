package app.news.model

/**
 * One page of news articles and the number of the last page the server has, read from the
 * response meta; the paging source stops after lastPage.
 */
data class NewsArticlesPage(
    val items: List<NewsArticle>,
    val lastPage: Int
)
