package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The home section of a school (api.HomeApi.getHomeSection on the host API): the section's combined
 * feed, events and menus, and the school's logo. The section must be a `sections` record of type
 * "home"; its parts are `home_feed`, `home_events`, `home_menus` and `home_meta` by section_id.
 * A menu is held for a day (`days_from_today`, 0 today): the menus answered are today's and
 * the later days', in order, so that the first is today's.
 * A school's logo (the meta's logo_url) is served as a PNG drawn in the meta's logo_color.
 */
class HomeResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/home.json") { call ->
            val id = call.param("id")
            val section = store.find("sections", "id", id)
            if (section == null || section.text("type") != "home") throw HttpError(404, "no home section $id")
            fun part(name: String) = store.where(name, "section_id", id).onEach { it.remove("section_id") }
            val meta = store.find("home_meta", "section_id", id)?.apply { remove("section_id") }
            json(
                mapOf(
                    "home" to mapOf(
                        "combined_feed" to part("home_feed"),
                        "events" to part("home_events"),
                        "menus" to part("home_menus").filter { it.days() >= 0 }.sortedBy { it.days() }
                            .onEach { it.remove("days_from_today") },
                    ),
                    "meta" to meta,
                )
            )
        }
        routes.get("$LOGOS/{name}") { call ->
            val url = "$LOGOS/${call.param("name")}"
            val meta = store.find("home_meta", "logo_url", url) ?: throw HttpError(404, "no logo $url")
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(logo(Color.decode(meta.text("logo_color") ?: "#1F6FEB"))))
        }
    }

    private fun JsonObject.days(): Int = get("days_from_today")?.asInt ?: 0

    /** A rounded square in [color] with two white bars: the stand-in for a school's logo. */
    private fun logo(color: Color): ByteArray {
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            this.color = color
            fillRoundRect(0, 0, 240, 240, 60, 60)
            this.color = Color.WHITE
            fillRect(40, 70, 160, 30)
            fillRect(40, 140, 160, 30)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        const val LOGOS = "https://app.example/uploads/logos"
    }
}
