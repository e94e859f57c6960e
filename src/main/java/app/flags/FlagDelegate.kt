/*
 * Read-write delegate that sends each access of one keyed flag through the given getter and
 * setter.
 */
package app.flags

import kotlin.reflect.KProperty

class FlagDelegate<T : Any>(
    val defaultValue: T,
    val key: String,
    val getter: Function2<String, Any?, Any?>,
    val setter: Function2<String, Any?, Any?>,
) {
    /**
     * The cast is unchecked, so a getter result of the wrong type fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T = getter.invoke(key, defaultValue) as T

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        setter.invoke(key, value)
    }
}
