package app.layout

class BoxConstraintsScope(val density: O0.b_2, val constraints: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxConstraintsScope) return false
        if (density != other.density) return false
        if (!O0.a_2.b(constraints, other.constraints)) return false
        return true
    }

    override fun hashCode(): Int {
        val i2 = density.hashCode() * 31

        // Folds the 64-bit constraints into 32 bits, as Long.hashCode does. For example,
        // 0x0000000100000002 gives 3.
        return (constraints xor (constraints ushr 32)).toInt() + i2
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=" + density + ", constraints=" + O0.a_2.k(constraints) + ")"
    }
}
