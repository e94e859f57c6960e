/*
 * Stateless callback whose invoke returns at once without side effects.
 */
package app.sorting

object EmptyActionLambdaC : Function0<Unit> {
    override fun invoke() {}
}
