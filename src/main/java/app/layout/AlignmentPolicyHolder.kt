/*
 * Supplies V_2 measure policies built from an arrangement and a horizontal alignment. The
 * companion builds one shared default when the class is initialised, from j_2.c and b0.a_2.N.
 * columnMeasurePolicy returns that default unchanged for exactly that pair. For any other pair it
 * builds a new V_2 only when the composer reports a changed argument or holds nothing yet, and
 * stores the result for reuse.
 */
package app.layout

import A.V_2
import A.b_2
import A.g_2
import A.j_2

abstract class AlignmentPolicyHolder {
    companion object {
        @JvmField
        val DefaultColumnMeasurePolicy: V_2

        init {
            val arrangement: b_2 = j_2.c
            val spacing = arrangement.a()
            val alignment: b0.e_2 = b0.a_2.N
            val crossAxisAlignment = HorizontalCrossAxisAlignment(alignment)
            DefaultColumnMeasurePolicy = V_2(2, null, arrangement, spacing, crossAxisAlignment)
        }

        /**
         * Returns the shared default policy for the default arrangement and alignment,
         * otherwise a remembered policy built for the given ones.
         */
        @JvmStatic
        fun columnMeasurePolicy(
            arrangeUtils: g_2,
            b0: b0.e_2,
            n: P.n_2,
        ): t0.E_2 {
            val t = n as P.t_2

            t.U(1089876336)
            val measurePolicy: t0.E_2
            // Both checks use ==, so an equal but distinct arrangement or alignment still gets the
            // shared default.
            if (arrangeUtils == j_2.c && b0 == b0.a_2.N) {
                measurePolicy = DefaultColumnMeasurePolicy
            } else {
                t.U(511388516)
                val changed = t.g(arrangeUtils) or t.g(b0)
                var rememberedValue = t.K()
                // The === test against the P.m_2.H marker covers the first call, before f0 has
                // stored anything.
                if (changed || rememberedValue === P.m_2.H) {
                    val spacing = arrangeUtils.a()
                    val crossAxisAlignment = HorizontalCrossAxisAlignment(b0)
                    rememberedValue = V_2(2, null, arrangeUtils, spacing, crossAxisAlignment)
                    t.f0(rememberedValue)
                }
                t.t(false)
                measurePolicy = rememberedValue as t0.E_2
            }

            t.t(false)
            return measurePolicy
        }
    }
}
