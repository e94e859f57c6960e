package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.net.URLEncoder
import java.util.UUID

/**
 * Attachments (`attachments`): `POST v1/{section}/attachments` (on the rooms API; the section is the
 * caller's, such as "assignments") creates one for the signed-in user from the body's `file_name`,
 * `mime_type` and `description`, and answers it with the URL to put the file to (`presigned_url`, on
 * [UPLOADS], with a one-time `signature`) and the one it is then served from (`public_url`). The PUT
 * to the presigned URL stores the bytes (a wrong signature is refused, 403), after which a GET of the
 * public URL serves them (404 before). `DELETE v1/{section}/attachments?attachment_ids=[a, b]`
 * removes the user's attachments named.
 */
class AttachmentsResource(private val store: Store) : Resource {
    /** The uploaded files' bytes, by attachment id. */
    private val files = mutableMapOf<String, ByteArray>()

    override fun register(routes: Routes) {
        routes.post("${WardsResource.BASE}/v1/{section}/attachments") { call ->
            val user = store.userOf(call)
            val body = call.bodyObject
            val fileName = body.text("file_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "file_name is required")
            val id = "att-" + UUID.randomUUID().toString().take(8)
            val publicUrl = "$UPLOADS/attachments/$id/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
            val record = JsonObject().apply {
                addProperty("id", id)
                addProperty("section", call.param("section"))
                addProperty("owner_id", user.text("id"))
                addProperty("file_name", fileName)
                addProperty("mime_type", body.text("mime_type") ?: "application/octet-stream")
                body.text("description")?.let { addProperty("description", it) }
                addProperty("public_url", publicUrl)
                addProperty("signature", UUID.randomUUID().toString())
                addProperty("uploaded", false)
            }
            store.insert("attachments", record)
            json(record.deepCopy().apply {
                addProperty("presigned_url", "$publicUrl?signature=${remove("signature").asString}")
                remove("owner_id")
                remove("uploaded")
            })
        }
        routes.put("$UPLOADS/attachments/{id}/{name}") { call ->
            val record = store.find("attachments", "id", call.param("id")) ?: throw HttpError(404, "no attachment ${call.param("id")}")
            if (call.query("signature") != record.text("signature")) throw HttpError(403, "bad signature")
            val bytes = call.request.body.readByteArray()
            files[record.text("id")!!] = bytes
            store.update("attachments", "id", record.text("id")) {
                it.addProperty("uploaded", true)
                it.addProperty("size", bytes.size)
            }
            MockResponse().setResponseCode(200)
        }
        routes.get("$UPLOADS/attachments/{id}/{name}") { call ->
            val record = store.find("attachments", "id", call.param("id")) ?: throw HttpError(404, "no attachment ${call.param("id")}")
            val bytes = files[record.text("id")] ?: throw HttpError(404, "attachment ${record.text("id")} not uploaded")
            MockResponse().setResponseCode(200).setHeader("Content-Type", record.text("mime_type")!!).setBody(Buffer().write(bytes))
        }
        routes.delete("${WardsResource.BASE}/v1/{section}/attachments") { call ->
            val user = store.userOf(call)
            val ids = call.query("attachment_ids").orEmpty().trim('[', ']').split(',').map { it.trim() }.filter { it.isNotEmpty() }
            ids.forEach { id ->
                if (store.find("attachments", "id", id)?.text("owner_id") == user.text("id")) {
                    store.remove("attachments", "id", id)
                    files.remove(id)
                }
            }
            json(mapOf("data" to ids))
        }
    }

    /** The bytes stored for an attachment (its upload), or null. */
    fun file(id: String): ByteArray? = files[id]

    companion object {
        /** The host the presigned URLs name. */
        const val UPLOADS = "https://uploads.app.example"
    }
}
