package app.cache

import java.util.concurrent.ConcurrentHashMap

/** An in-memory cache shared through the app's graph; it lives as long as the process. */
class MemoryCache {
    private val entries = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = entries[key]

    operator fun set(key: String, value: Any) {
        entries[key] = value
    }

    fun clear() {
        entries.clear()
    }
}
