/*
 * Reads the value stored under key j0_2.a from a u0.h_2 scope and passes each change to kwargs.
 * lastLayoutDirection keeps the last value seen, so e calls back only when the value differs. The
 * first read always calls back, because the field starts null and the cast rejects null. Equality
 * and hash depend only on kwargs, not on the stored value.
 */
package app.layout

import A.g0_2
import A.j0_2

/**
 * Invokes [kwargs] whenever the consumed modifier-local value changes.
 */
class LayoutDirectionObserver(
    val kwargs: (g0_2) -> Unit
) : u0.d_2 {

    var lastLayoutDirection: g0_2? = null

    override fun a(modifier: b0.o_2): b0.o_2 {
        return androidx.activity.l_2.c(this, modifier)
    }

    override fun c(predicate: (Any?) -> Boolean): Boolean {
        return androidx.activity.l_2.a(this, predicate)
    }

    override fun d(initial: Any?, operation: (Any?, Any?) -> Any?): Any? {
        return operation.invoke(initial, this)
    }

    override fun e(scope: u0.h_2) {
        val layoutDirection = scope.a(j0_2.a) as g0_2
        if (layoutDirection != lastLayoutDirection) {
            lastLayoutDirection = layoutDirection
            kwargs(layoutDirection)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutDirectionObserver) return false
        return other.kwargs == kwargs
    }

    override fun hashCode(): Int {
        return kwargs.hashCode()
    }
}
