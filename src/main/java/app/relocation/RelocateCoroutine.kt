/*
 * Finds the relocation request for a node, preferring a modifier-local value over the node's
 * default, then relocates the rect from block within the node's coordinates; if the node has no
 * layout coordinates yet, it returns without doing anything.
 */
package app.relocation

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import util.IntMath

suspend fun CoroutineScope.relocateCoroutine(
  node: RelocatingNode,
  block: () -> Rect?
) {
  val actualRequest = IntMath.readModifierLocal(node, ModifierNodeKey.relocationRequest)
    ?: node.defaultRelocationRequest
  val coordinates = node.layoutCoordinates ?: return
  actualRequest.relocate(coordinates, block)
}
