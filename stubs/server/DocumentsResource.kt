package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * A class's documents (the files API, FilesApi on https://files-api.services.app.example/; paths chosen
 * here as the code names none): `v1/directories?class_id=` the root's folders and files, `v1/directories/{id}`
 * a folder with its own, `v1/directories/{id}/search?query=` the files and folders below a folder ("0" the
 * root) whose names hold the query, `v1/files/{id}` a file's info, `v1/files/{id}/download` its content (the
 * download URL). From the seeded `documents` (a tree by `parent_id`), to a member of the class or a
 * member's guardian, of a class whose settings enable documents (else 404).
 */
class DocumentsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/v1/directories") { call ->
            val docs = documentsOf(call)
            json(listing(docs, null))
        }
        routes.get("$BASE/v1/directories/{folder_id}") { call ->
            val docs = documentsOf(call)
            val folder = docs.firstOrNull { it.text("id") == call.param("folder_id") && it.isFolder() }
                ?: throw HttpError(404, "no folder ${call.param("folder_id")}")
            json(mapOf("folder" to dto(folder, docs).apply {
                listing(docs, folder.text("id")).forEach { (k, v) -> add(k, Store.gson.toJsonTree(v)) }
            }))
        }
        routes.get("$BASE/v1/directories/{folder_id}/search") { call ->
            val docs = documentsOf(call)
            val query = call.query("query").orEmpty().lowercase()
            val root = call.param("folder_id").takeIf { it != "0" }
            json(mapOf("inodes" to below(docs, root).filter { it.text("filename").orEmpty().lowercase().contains(query) }.map { inode(it, docs) }))
        }
        routes.get("$BASE/v1/files/{file_id}") { call ->
            json(dto(fileOf(call), store.all("documents")))
        }
        routes.get("$BASE/v1/files/{file_id}/download") { call ->
            val file = fileOf(call)
            MockResponse().setHeader("Content-Type", file.text("mime_type").orEmpty()).setBody("${file.text("filename")}\n")
        }
    }

    /** The documents of the class the call names, when the user (or a ward) is in it and it has documents on. */
    private fun documentsOf(call: Call): List<JsonObject> {
        val classId = call.query("class_id") ?: throw HttpError(404, "no class")
        checkMember(call, classId)
        return store.where("documents", "class_id", classId)
    }

    private fun checkMember(call: Call, classId: String) {
        val user = store.userOf(call)
        val seen = store.where("wards", "guardian_id", user.text("id")).mapNotNull { it.text("id") } + listOfNotNull(user.text("id"))
        store.find("classes", "id", classId)
            ?.takeIf { c -> c.getAsJsonArray("member_ids").any { it.asString in seen } }
            ?.takeIf { c -> c.getAsJsonObject("settings")?.get("isDocumentsEnabled")?.asBoolean == true }
            ?: throw HttpError(404, "no documents of class $classId for the user")
    }

    private fun fileOf(call: Call): JsonObject {
        val file = store.find("documents", "id", call.param("file_id")) ?: throw HttpError(404, "no file")
        checkMember(call, file.text("class_id")!!)
        return file
    }

    private fun JsonObject.isFolder() = text("mime_group") == "dir"

    /** A folder's listing: its folders and its files (assets), in their seeded order. */
    private fun listing(docs: List<JsonObject>, parentId: String?): Map<String, Any> {
        val children = docs.filter { it.text("parent_id") == parentId }
        return mapOf("folders" to children.filter { it.isFolder() }.map { dto(it, docs) },
            "assets" to children.filterNot { it.isFolder() }.map { dto(it, docs) })
    }

    /** Every document below a folder (the whole tree for the root). */
    private fun below(docs: List<JsonObject>, parentId: String?): List<JsonObject> =
        docs.filter { it.text("parent_id") == parentId }.flatMap { listOf(it) + if (it.isFolder()) below(docs, it.text("id")) else emptyList() }

    private fun owner(doc: JsonObject): JsonObject =
        (store.find("teachers", "id", doc.text("owner_id"))?.let { t ->
            JsonObject().apply {
                addProperty("arn", "arn:user:${t.text("id")}")
                addProperty("name", "${t.text("first_name")} ${t.text("last_name")}")
                addProperty("email", t.text("email"))
                addProperty("avatar", t.text("avatar_url"))
            }
        } ?: JsonObject())

    private fun downloadUrl(doc: JsonObject) = if (doc.isFolder()) null else "$BASE/v1/files/${doc.text("id")}/download"

    private fun dto(doc: JsonObject, docs: List<JsonObject>) = JsonObject().apply {
        listOf("id", "filename", "mime_type", "mime_group", "created_at", "updated_at").forEach { addProperty(it, doc.text(it)) }
        addProperty("download_url", downloadUrl(doc))
        addProperty("is_file_public", false)
        addProperty("size", size(doc.get("size_bytes")?.asLong ?: 0L))
        addProperty("children_count", docs.count { it.text("parent_id") == doc.text("id") })
        add("owner", owner(doc))
    }

    private fun inode(doc: JsonObject, docs: List<JsonObject>) = JsonObject().apply {
        addProperty("id", doc.text("id"))
        addProperty("filename", doc.text("filename"))
        addProperty("download_url", downloadUrl(doc))
        addProperty("is_file_public", false)
        addProperty("is_folder", doc.isFolder())
        add("metadata", JsonObject().apply {
            addProperty("mime_type", doc.text("mime_type"))
            addProperty("file_size", doc.get("size_bytes")?.asLong ?: 0L)
        })
        add("owner", owner(doc))
        addProperty("children_count", docs.count { it.text("parent_id") == doc.text("id") })
    }

    /** The size as the app shows it (binary units). */
    private fun size(bytes: Long): String = when {
        bytes >= 1048576 -> "%.1f MB".format(bytes / 1048576.0)
        bytes >= 1024 -> "%.0f kB".format(bytes / 1024.0)
        else -> "$bytes bytes"
    }

    companion object {
        const val BASE = "https://files-api.services.app.example"
    }
}
