package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLDecoder

/**
 * Stub of a school's forms tab on the host API (paths chosen here, as the app takes both from the data: the
 * forms section's `url` and the form's `submit_url`), on the seeded `site_forms` and `site_form_submissions`.
 * - `GET api/v1/sections/{section_id}/form`: the form of the section (`id`, `title`, `fields`, `submit_url`),
 *   404 when the section has none.
 * - `POST api/v1/site_forms/{form_id}/submissions` (form-encoded, one entry per answer, a name repeated for a
 *   field of two values): stores the answers as a new `site_form_submissions` record (`form_id`, `answers`: a
 *   name's value, or its values in order), 201 with the record; a form that is not seeded is 404, and a
 *   submission that leaves a field of the form marked `required` empty or out is 422 and is not stored.
 */
class SiteFormsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/v1/sections/{section_id}/form") { call ->
            val form = store.find("site_forms", "section_id", call.param("section_id"))
                ?: throw HttpError(404, "no form in section ${call.param("section_id")}")
            form.remove("section_id")
            json(form)
        }
        routes.post("$BASE/v1/site_forms/{form_id}/submissions") { call ->
            val form = store.find("site_forms", "id", call.param("form_id"))
                ?: throw HttpError(404, "no form ${call.param("form_id")}")
            val pairs = call.request.body.readUtf8().split('&').filter { it.isNotEmpty() }.map { entry ->
                URLDecoder.decode(entry.substringBefore('='), "UTF-8") to URLDecoder.decode(entry.substringAfter('=', ""), "UTF-8")
            }
            val missing = form.getAsJsonArray("fields").map { it.asJsonObject }
                .filter { it.get("required")?.asBoolean == true }
                .map { it.get("name").asString }
                .filter { name -> pairs.none { it.first == name && it.second.isNotBlank() } }
            if (missing.isNotEmpty()) throw HttpError(422, "required fields left empty: $missing")
            val answers = JsonObject()
            pairs.groupBy({ it.first }, { it.second }).forEach { (name, values) ->
                answers.add(name, if (values.size == 1) JsonPrimitive(values[0]) else JsonArray().apply { values.forEach(::add) })
            }
            val record = JsonObject().apply {
                addProperty("id", "sfs-${store.all("site_form_submissions").size + 1}")
                addProperty("form_id", form.get("id").asString)
                add("answers", answers)
            }
            json(store.insert("site_form_submissions", record), 201)
        }
    }

    companion object {
        const val BASE = "https://app.example/api"
    }
}
