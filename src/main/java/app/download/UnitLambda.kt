/*
 * A shared no-argument function object whose invoke does nothing.
 */
package app.download

object UnitLambda : () -> Unit {
    override fun invoke() {}
}
