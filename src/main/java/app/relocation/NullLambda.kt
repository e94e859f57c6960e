/*
 * A shared stateless function object that returns null whenever it is invoked.
 */
package app.relocation

class NullLambda : () -> Nothing? {
    override fun invoke(): Nothing? = null

    companion object {
        @JvmField
        val instance = NullLambda()
    }
}
