package device

/**
 * Holds the app version reported with events; it can be changed at run time.
 */
interface VersionHolder {
    fun getVersion(): String
    fun setVersion(value: String)
}
