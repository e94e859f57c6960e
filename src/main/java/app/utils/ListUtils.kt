package app.utils

/** Checks on the documents screen's folder path. */
object ListUtils {
    /** True when the path holds the root folder only. */
    @JvmStatic
    fun isRootPath(path: List<*>?): Boolean = path?.size == 1
}
