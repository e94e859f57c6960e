package utils

import android.os.Bundle

/**
 * Helpers for generated navigation argument classes.
 */
object StringUtils {

    /**
     * Whether [bundle] (the argument named [name]) holds [key]; the bundle's class loader is set to
     * that of [argsClass] first, so that parcelable arguments can be read from it.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
