/*
 * A no-argument function that does nothing; its id is never stored, so INSTANCE and NO_OP behave
 * identically.
 */
package app.login

import kotlin.jvm.internal.Lambda

internal class UnitLambda(id: Int) : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: UnitLambda = UnitLambda(1)

        @JvmField
        val NO_OP: UnitLambda = UnitLambda(3)
    }
}
