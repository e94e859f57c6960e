/*
 * Tests a_2 nodes according to kind. Kinds 0 and 1 both return true only when n() gives a non-null
 * delegate with mergesDescendants set, and every other kind returns value.d0.d(8).
 */
package app.semantics

import androidx.compose.ui.node.a_2

class TreeNodePredicate(val kind: Int) : (a_2) -> Boolean {
    override fun invoke(value: a_2): Boolean {
        return when (kind) {
            0 -> {
                val cachedLayoutDelegate = value.n()
                cachedLayoutDelegate != null && cachedLayoutDelegate.mergesDescendants
            }
            1 -> {
                val cachedLayoutDelegate = value.n()
                cachedLayoutDelegate != null && cachedLayoutDelegate.mergesDescendants
            }
            else -> value.d0.d(8)
        }
    }

    /**
     * Shared instances for kinds 0, 1 and 2, where the first two give the same result for any
     * node.
     */
    companion object {
        val EMPTY_TREE_CHECK: TreeNodePredicate = TreeNodePredicate(0)
        val NODE_ATTACHED_CHECK: TreeNodePredicate = TreeNodePredicate(1)
        val SEMANTICS_CHECK: TreeNodePredicate = TreeNodePredicate(2)
    }
}
