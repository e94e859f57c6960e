/*
 * Keeps the requester nodes registered with one requester object and asks each of them in turn to
 * bring a rect into view. BringIntoViewRequesterNode adds itself to requesters on attach and
 * removes itself on detach. bringIntoView walks the list in order and suspends on each node's
 * relocation request.
 */
package app.relocation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import util.IntMath

class RelocationRequesters {
  val requesters: MutableVector<BringIntoViewRequesterNode>

  init {
    val requesters = MutableVector<BringIntoViewRequesterNode>(16)
    this.requesters = requesters
  }

  suspend fun bringIntoView(rect: Rect?) {
    var index = 0
    // The size is read once, before the loop starts.
    val size = requesters.size
    if (size > 0) {
      do {
        val requester = requesters.get(index)
        val actualRequest = IntMath.readModifierLocal(requester, ModifierNodeKey.relocationRequest)
          ?: requester.defaultRelocationRequest
        // Nodes that are not laid out yet have nothing to bring into view.
        val coordinates = requester.layoutCoordinates
        if (coordinates != null) {
          // RelocationLambda kind 0 supplies rect, or this node's own bounds when rect is null.
          actualRequest.relocate(coordinates, RelocationLambda(0, rect, requester))
        }
        val i = index + 1
        index = i
      } while (i < size)
    }
  }
}
