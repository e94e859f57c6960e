package data.json

import collections.EmptyCollections
import com.google.gson.j_2
import reflection.TypeReference

class JsonListParser {
    val gson = j_2()

    fun parseList(value: String): List<Any> {
        return try {
            val type = ThreadUnavailable().type
            // Any exception while parsing, including a failed cast to a list, yields an empty list
            // instead.
            gson.e(value, TypeReference<Any?>(type)) as List<Any>
        } catch (e: Exception) {
            EmptyCollections.EMPTY_LIST
        }
    }
}
