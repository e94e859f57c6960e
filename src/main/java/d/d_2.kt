/*
 * On invoke, registers a launcher through I.d with key J, contract K and a state-reading callback,
 * stores it in H.a, then wraps H.
 */
package d

import P.j0_2
import P.s1_2
import kotlin.jvm.internal.Lambda

class d_2(
    @JvmField val H: a_2,
    @JvmField val I: f.j_2,
    @JvmField val J: String,
    @JvmField val K: oe.e_2,
    state: j0_2
) : Lambda<Any?>(1), Vi.k_2 {

    @JvmField
    val L: s1_2 = state

    override fun invoke(o: Any?): Any? {
        val callback = b_2(0, L)
        val contract = K
        val launcher: f.i_2 = I.d(J, contract, callback)
        val holder = H
        holder.a = launcher
        return c_2(0, holder)
    }
}
