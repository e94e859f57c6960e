package com.branelor.media.news.ui.model

import java.io.Serializable

/**
 * A news article as the news list and the news details screen show it; carried in navigation
 * arguments under "newsArticle", so it is Serializable. parsedContent is the article's HTML body,
 * contentText its plain text.
 */
data class NewsUI(
    val id: Long,
    val title: String,
    val parsedContent: String,
    val contentText: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val galleryImages: List<String>
) : Serializable
