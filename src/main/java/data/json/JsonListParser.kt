/*
 * Parses a JSON array string into a list of untyped values with Gson, returning an empty list
 * whenever parsing throws.
 */
package data.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonListParser {
    val gson = Gson()

    fun parseList(value: String): List<Any> {
        return try {
            val type = object : TypeToken<List<Any>>() {}.type
            gson.fromJson(value, TypeToken.get(type)) as List<Any>
        } catch (e: Exception) {
            emptyList()
        }
    }
}
