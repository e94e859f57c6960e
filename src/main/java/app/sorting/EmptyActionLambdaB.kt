/*
 * Another stateless no-op callback, behaving exactly like EmptyActionLambdaA.
 */
package app.sorting

object EmptyActionLambdaB : Function0<Unit> {
    override fun invoke() {}
}
