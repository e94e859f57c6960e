/*
 * Semantics block for a scrollable collection. Invoking it marks the node as a traversal group and
 * exposes the key-to-index lookup, the collection info and the scroll range on the axis chosen by
 * isVertical. It adds the scroll-by and scroll-to-index accessibility actions only when their
 * lambdas are given.
 */
package app.ui.render

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ConfigureRequest(
    private val indexForKey: (Any) -> Int,
    private val isVertical: Boolean,
    private val scrollAxisRange: ScrollAxisRange,
    private val scrollByAction: ((Float, Float) -> Boolean)?,
    private val scrollToIndexAction: ((Int) -> Boolean)?,
    private val collectionInfo: CollectionInfo,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(o: SemanticsPropertyReceiver): Unit {
        o[SemanticsProperties.IsTraversalGroup] = true
        o[SemanticsProperties.IndexForKey] = indexForKey

        if (isVertical) {
            o[SemanticsProperties.VerticalScrollAxisRange] = scrollAxisRange
        } else {
            o[SemanticsProperties.HorizontalScrollAxisRange] = scrollAxisRange
        }

        // A null lambda leaves the action unset, so accessibility services are not offered it; the
        // null first argument gives the action no label.
        if (scrollByAction != null) {
            o[SemanticsActions.ScrollBy] = AccessibilityAction(null, scrollByAction)
        }

        if (scrollToIndexAction != null) {
            o[SemanticsActions.ScrollToIndex] = AccessibilityAction(null, scrollToIndexAction)
        }

        o[SemanticsProperties.CollectionInfo] = collectionInfo
        return Unit
    }
}
