package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The server's data: named collections of JSON records, seeded from a JSON file (an object whose members are
 * arrays), kept in memory and changed by the writes the app sends. Readers get copies.
 */
class Store(seed: JsonObject) {
    private val collections: MutableMap<String, JsonArray> =
        seed.entrySet().associateTo(mutableMapOf()) { it.key to it.value.asJsonArray.deepCopy() }

    @Synchronized
    fun all(name: String): List<JsonObject> = records(name).map { it.deepCopy() }

    /** The records whose [field] holds [value] (compared as text, so 7 and "7" match). */
    fun where(name: String, field: String, value: Any?): List<JsonObject> = all(name).filter { it.has(field, value) }

    fun find(name: String, field: String, value: Any?): JsonObject? = where(name, field, value).firstOrNull()

    @Synchronized
    fun insert(name: String, record: JsonObject): JsonObject {
        collections.getOrPut(name) { JsonArray() }.add(record.deepCopy())
        return record
    }

    /** Changes the first record that [matches]; returns a copy of it as changed, or null. */
    @Synchronized
    fun update(name: String, matches: (JsonObject) -> Boolean, change: (JsonObject) -> Unit): JsonObject? =
        records(name).firstOrNull(matches)?.also(change)?.deepCopy()

    fun update(name: String, field: String, value: Any?, change: (JsonObject) -> Unit): JsonObject? =
        update(name, { it.has(field, value) }, change)

    @Synchronized
    fun remove(name: String, field: String, value: Any?): Boolean =
        collections[name]?.let { array -> array.removeAll { it.asJsonObject.has(field, value) } } ?: false

    private fun records(name: String): List<JsonObject> = collections[name]?.map { it.asJsonObject } ?: emptyList()

    private fun JsonObject.has(field: String, value: Any?): Boolean {
        val held: JsonElement? = get(field)
        return if (held == null || held.isJsonNull) value == null else value != null && held.asString == value.toString()
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        fun load(file: File): Store = Store(JsonParser.parseString(file.readText()).asJsonObject)
    }
}
