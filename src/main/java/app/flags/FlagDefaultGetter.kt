package app.flags

import kotlin.reflect.KProperty

// Read-only delegate that reads [key] through [getter], falling back to [defaultValue]
class FlagDefaultGetter(
    val defaultValue: Boolean,
    val key: String,
    val getter: Function2<String, Any?, Any?>,
) {
    /**
     * The cast throws if getter returns something that is not a Boolean.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean = getter.invoke(key, defaultValue) as Boolean
}
