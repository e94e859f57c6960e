package observers

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to [function]: the adapter Kotlin makes for
 * `liveData.observe(owner) { ... }`. Several such adapters were merged into this class; [kind]
 * told them apart and changes nothing here.
 */
class LiveDataObserverWrapper(
    val kind: Int,
    val function: Function1<*, *>
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
