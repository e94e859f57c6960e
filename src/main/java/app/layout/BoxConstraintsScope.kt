/*
 * Pairs a Density with packed Constraints bits so that two scopes built from equal inputs compare
 * equal and hash alike.
 */
package app.layout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

class BoxConstraintsScope(val density: Density, val constraints: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxConstraintsScope) return false
        if (density != other.density) return false
        if (Constraints(constraints) != Constraints(other.constraints)) return false
        return true
    }

    override fun hashCode(): Int {
        val i2 = density.hashCode() * 31

        // Folds the high 32 bits into the low ones: constraints 0x1_00000002 gives 1 xor 2 = 3,
        // then density's hash times 31 is added.
        return (constraints xor (constraints ushr 32)).toInt() + i2
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=" + density + ", constraints=" + Constraints(constraints).toString() + ")"
    }
}
