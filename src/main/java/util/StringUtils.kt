package util

/**
 * Fills the layout-name tables of the data-binding mappers two entries at a time.
 */
object StringUtils {

    /** Maps [key1] to [id1] and [key2] to [id2] in [map]. */
    @JvmStatic
    fun putPair(id1: Int, map: MutableMap<String, Int>, key1: String, id2: Int, key2: String) {
        map[key1] = id1
        map[key2] = id2
    }

    @JvmStatic
    fun putEntries(id1: Int, map: MutableMap<String, Int>, key1: String, id2: Int, key2: String) =
        putPair(id1, map, key1, id2, key2)

    @JvmStatic
    fun putTwoEntries(id1: Int, map: MutableMap<String, Int>, key1: String, id2: Int, key2: String) =
        putPair(id1, map, key1, id2, key2)
}
