/*
 * Wraps a horizontal alignment as a Gf.b_2 and forwards a(size, direction) to it with a start of
 * 0. Equality follows the wrapped value, and the hash comes from its float field a.
 */
package app.layout

class HorizontalCrossAxisAlignment(
    val horizontal: b0.b_2,
) : Gf.b_2() {

    override fun a(size: Int, layoutDirection: O0.k_2): Int =
        (horizontal as b0.e_2).a(0, size, layoutDirection)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalCrossAxisAlignment) return false
        if (horizontal != other.horizontal) return false
        return true
    }

    override fun hashCode(): Int = java.lang.Float.floatToIntBits((horizontal as b0.e_2).a)

    override fun toString(): String = "HorizontalCrossAxisAlignment(horizontal=" + horizontal + ")"
}
