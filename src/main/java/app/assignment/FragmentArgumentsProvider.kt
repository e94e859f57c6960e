/*
 * Lazy source for a fragment value: kinds 0 and 2 return its arguments Bundle, throwing if it is
 * null, and any other kind returns the fragment itself.
 */
package app.assignment

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val kind: Int,
    private val fragment: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0, 2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
