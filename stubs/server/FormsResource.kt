package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Stub of the forms API (the app's `forms_url`, https://forms.services.example/ by default): the
 * signed-in user's rooms forms (`forms` by `user_id`), as JSON:API resources of type "forms" (paths
 * chosen from the names; the code names none). `GET api/v1/forms?status=&query=&page=&per_page=`
 * lists them in their order: of one response status ("pending", "completed"; all without one),
 * whose name holds the query (any case), one page. `GET api/v2/schools/{school_id}/forms?query=&page=&per_page=`
 * lists a school's V2 forms (`forms_v2`) the same way.
 * A form of the user: `GET api/v1/forms/{id}/elements` its questions (`form_questions` by `form_id`,
 * in their order), `PUT api/v1/forms/{id}/seen` sets its `seen_at`, `POST api/v1/forms/{id}/responses`
 * stores the answers sent (`form_responses`) and makes the form "completed".
 */
class FormsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/api/v1/forms") { call ->
            val user = store.userOf(call)
            val status = call.query("status")?.takeIf { it.isNotEmpty() }
            val query = call.query("query")?.takeIf { it.isNotEmpty() }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull() ?: 20
            val forms = store.where("forms", "user_id", user.text("id"))
                .filter { status == null || it.text("response_status") == status }
                .filter { query == null || it.text("name").orEmpty().contains(query, ignoreCase = true) }
            val items = forms.drop((page - 1) * perPage).take(perPage)
            json(mapOf("data" to items.map(::resource), "meta" to mapOf("total" to forms.size, "page" to page)))
        }
        // A school's V2 forms (`forms_v2` by `school_id`, a path chosen from the names): in their seeded
        // order, those whose name holds the query (any case; all without one), one page (`page` from 1,
        // `per_page`), as models.FormsPage; no sign-in needed, as the school's other sections.
        routes.get("$BASE/api/v2/schools/{school_id}/forms") { call ->
            val query = call.query("query").orEmpty()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val forms = store.where("forms_v2", "school_id", call.param("school_id"))
                .filter { it.text("name").orEmpty().contains(query, ignoreCase = true) }
                .onEach { it.remove("school_id") }
            json(mapOf("forms" to forms.drop((page - 1) * perPage).take(perPage)))
        }
        routes.get("$BASE/api/v1/forms/{id}/elements") { call ->
            val form = formOf(call)
            json(mapOf("questions" to store.where("form_questions", "form_id", form.text("id"))))
        }
        routes.put("$BASE/api/v1/forms/{id}/seen") { call ->
            val form = formOf(call)
            store.update("forms", "id", form.text("id")) { it.addProperty("seen_at", java.time.Instant.now().toString()) }
            json(mapOf("id" to form.text("id")))
        }
        routes.post("$BASE/api/v1/forms/{id}/responses") { call ->
            val form = formOf(call)
            val answers = call.bodyObject.get("answers")?.takeIf { it.isJsonArray } ?: throw HttpError(400, "answers are required")
            store.insert("form_responses", JsonObject().apply {
                addProperty("form_id", form.text("id"))
                addProperty("user_id", form.text("user_id"))
                add("answers", answers)
            })
            store.update("forms", "id", form.text("id")) { it.addProperty("response_status", "completed") }
            json(mapOf("id" to form.text("id"), "response_status" to "completed"))
        }
        // A v2 form's questions (`form_v2_elements` of the form's id, in their position order).
        routes.get("$BASE/api/v2/forms/{form_id}/elements") { call ->
            json(mapOf("elements" to elementsOf(call.param("form_id"), "form_id")))
        }
        // A v2 form's submission (by its unique id; `email` the checked e-mail of an e-signed form): the answers are
        // checked against the form's questions (each names a question of the form; each required one is answered),
        // then stored in `form_v2_submissions`.
        routes.post("$BASE/api/v2/forms/{unique_id}/submissions") { call ->
            val uniqueId = call.param("unique_id")
            val elements = elementsOf(uniqueId, "form_unique_id")
            if (elements.isEmpty()) throw HttpError(404, "no form $uniqueId")
            val body = call.bodyObject
            val answers = body.getAsJsonObject("payload")?.getAsJsonObject("body")?.getAsJsonArray("answers")
                ?: throw HttpError(400, "payload.body.answers is required")
            val answered = answers.map { it.asJsonObject.get("id").asString }.toSet()
            val ids = elements.map { it.text("id") }.toSet()
            answered.firstOrNull { it !in ids }?.let { throw HttpError(422, "question $it is not in the form") }
            elements.firstOrNull { it.get("required")?.asBoolean == true && it.text("id") !in answered }
                ?.let { throw HttpError(422, "required question ${it.text("id")} has no answer") }
            val record = JsonObject().apply {
                addProperty("form_unique_id", uniqueId)
                addProperty("email", call.query("email").orEmpty())
                addProperty("viewed_at", body.get("viewed_at")?.takeIf { !it.isJsonNull }?.asString)
                add("answers", answers)
            }
            store.insert("form_v2_submissions", record)
            json(mapOf("success" to true), 201)
        }
        // The e-mail check of an e-signed form: a new 6-digit code for the address and form, kept in
        // `form_v2_email_codes` (the e-mail that carries it is not sent here).
        routes.post("$BASE/api/v2/forms/{unique_id}/email_verifications") { call ->
            val email = call.bodyObject.get("email")?.asString?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "email is required")
            val code = (100000 + codes.nextInt(900000)).toString()
            store.remove("form_v2_email_codes", "email", email)
            store.insert("form_v2_email_codes", JsonObject().apply {
                addProperty("email", email)
                addProperty("form_unique_id", call.param("unique_id"))
                addProperty("code", code)
            })
            json(mapOf("success" to true))
        }
        // The code's check: success while it is the last code sent to the address.
        routes.post("$BASE/api/v2/email_verifications/validate") { call ->
            val body = call.bodyObject
            val email = body.get("email")?.asString.orEmpty()
            val sent = store.find("form_v2_email_codes", "email", email)
            json(mapOf("success" to (sent != null && sent.text("code") == body.get("code")?.asString)))
        }
        // A form's brand (the branding API, the app's `forms_branding_url`): `form_brands` by id.
        routes.get("$BRANDING/api/v1/brands/{brand_id}") { call ->
            val brand = store.find("form_brands", "id", call.param("brand_id")) ?: throw HttpError(404, "no brand")
            json(brand)
        }
        // A brand's logo (its `logo` URL): a square in the brand's colour, the stand-in for the picture.
        routes.get("https://app.example/uploads/brands/{name}") { call ->
            val url = "https://app.example/uploads/brands/${call.param("name")}"
            val brand = store.find("form_brands", "logo", url) ?: throw HttpError(404, "no logo $url")
            val image = BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color.decode(brand.text("color")); fillRect(0, 0, 120, 120); dispose() }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
    }

    /** The signed-in user's form of the path's id (404 for another's or none). */
    private fun formOf(call: Call): JsonObject {
        val user = store.userOf(call)
        return store.where("forms", "user_id", user.text("id")).firstOrNull { it.text("id") == call.param("id") }
            ?: throw HttpError(404, "no form ${call.param("id")}")
    }

    /** A form as a JSON:API resource: its attributes, without the user and its questions. */
    private fun resource(form: JsonObject): Map<String, Any?> = mapOf(
        "type" to "forms",
        "id" to form.text("id"),
        "attributes" to mapOf(
            "name" to form.text("name"),
            "description" to form.text("description"),
            "close_date" to form.text("close_date"),
            "publish_date" to form.text("publish_date"),
            "status" to form.text("status"),
            "seen_at" to form.text("seen_at"),
            "response_status" to form.text("response_status"),
        ),
    )

    /** The questions of the form whose [field] is [value], in their position order. */
    private fun elementsOf(value: String, field: String): List<JsonObject> =
        store.where("form_v2_elements", field, value).sortedBy { it.get("position").asInt }

    private val codes = java.security.SecureRandom()

    companion object {
        const val BRANDING = "https://engage-api.services.example"
        const val BASE = "https://forms.services.example"
    }
}
