package app.main.handlers

import com.google.android.gms.tasks.OnSuccessListener

/** Forwards every received value to [function]; all kinds behave the same. */
class MainActivityConsumer(
    private val kind: Int,
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    /**
     * kind is stored but never read here, so every instance forwards values unchanged.
     */
    override fun onSuccess(value: Any?) {
        function(value)
    }
}
