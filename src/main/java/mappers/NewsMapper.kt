package mappers

import app.news.model.NewsArticle
import com.branelor.media.news.ui.model.NewsUI

/** Maps a news article as the repository gives it to the article the news screens show. */
class NewsMapper {
    fun toNewsUI(article: NewsArticle): NewsUI = NewsUI(
        id = article.id,
        title = article.title,
        parsedContent = article.content,
        contentText = article.contentText,
        timeAgo = article.timeAgo,
        author = article.authorName,
        authorAvatar = article.authorAvatarUrl,
        coverImage = article.coverImageUrl,
        link = article.articleUrl,
        galleryImages = article.galleryImages,
    )
}
