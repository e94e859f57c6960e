package strings

/**
 * String joining under the name callers in this package use.
 */
object IntMath {

    /** Joins [parts] with nothing in between; a null part is written as "null", as string templates do. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString(separator = "")
}
