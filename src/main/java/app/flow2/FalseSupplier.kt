/*
 * A singleton zero-argument function that returns false on every call.
 */
package app.flow2

object FalseSupplier : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
