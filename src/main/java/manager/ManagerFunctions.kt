package manager

/**
 * The app's build settings that the dependency graph sets up once at start: it is initialized
 * before the rooms URL is handed out, and the billing defaults give it the school's SKU type.
 */
class ManagerFunctions {
    var isInitialized: Boolean = false
        private set

    var skuType: String? = null
        private set

    /** Marks the settings as set up; calling it again changes nothing. */
    fun initialize() {
        isInitialized = true
    }

    fun setSkuType(skuType: String) {
        this.skuType = skuType
    }
}
