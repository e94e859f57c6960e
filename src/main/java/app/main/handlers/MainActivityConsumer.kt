package app.main.handlers

/** Forwards every received value to [function]; all kinds behave the same. */
class MainActivityConsumer(
    private val kind: Int,
    private val function: (Any?) -> Unit
) : ze.e_2 {
    /**
     * kind is stored but never read here, so every instance forwards values unchanged.
     */
    override fun a(value: Any?) {
        function(value)
    }
}
