package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The articles of a news section (app.news.api.NewsApi.fetchArticles on the rooms API, the app's
 * mainRetrofit): the section's `news_articles` (by section_id) in their seeded order, of one filter
 * (the section item `filter_id`, optional), one page (`page` from 1, `page_size`) with the meta the app
 * reads (`last_page`). A section that is not of type "news" answers 404. The articles' covers and
 * avatars are served as PNGs, one colour each.
 */
class NewsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/api/v1/sections/{id}/articles") { call ->
            val id = call.param("id")
            if (store.find("sections", "id", id)?.text("type") != "news") throw HttpError(404, "no news section $id")
            val filter = call.query("filter_id")
            val articles = store.where("news_articles", "section_id", id)
                .filter { filter == null || it.text("filter_id") == filter }
                .onEach { it.remove("section_id"); it.remove("filter_id") }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (articles.size + size - 1) / size)
            json(mapOf("articles" to articles.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
        routes.get("$IMAGES/{name}") { call -> colourPng(call.param("name")) }
    }

    companion object {
        const val IMAGES = "https://app.example/uploads/news"
    }
}

/** A PNG of one colour, picked by [name]: the stand-in for a picture (a cover, an avatar, a post's photo). */
fun colourPng(name: String): MockResponse {
    val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.45f, 0.85f)
        fillRect(0, 0, 320, 180)
        dispose()
    }
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
}
