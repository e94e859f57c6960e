/*
 * Callback that does nothing when invoked; it holds no state.
 */
package app.sorting

object EmptyActionLambdaA : Function0<Unit> {
    override fun invoke() {}
}
