package app.layout

import kotlin.jvm.internal.Lambda

/**
 * Places [placeable] inside a [width] by [height] area at the offset given by the
 * node's alignment callback.
 */
class PlaceChildrenLambda(
    @JvmField val node: AlignNode,
    @JvmField val width: Int,
    @JvmField val placeable: t0.O_2,
    @JvmField val height: Int,
    @JvmField val measureScope: t0.G_2
) : Lambda<Any?>(1), Vi.k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as t0.N_2
        val alignmentCallback = node.alignmentCallback
        // The free space is the area minus placeable.H and placeable.I, and it is negative when
        // the placeable is larger. For width 100 and H 60 the horizontal free space is 40.
        val freeSpace = N0.d_2.a(width - placeable.H, height - placeable.I)
        t0.N_2.e(
            scope,
            placeable,
            (alignmentCallback.invoke(O0.j_2(freeSpace), measureScope.layoutDirection) as O0.i_2).a
        )
        return Ii.m_2.a
    }
}
