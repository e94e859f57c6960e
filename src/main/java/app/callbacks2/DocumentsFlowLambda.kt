/*
 * Feeds each dialog-state value from the documents view model to DocumentsEventLambda;
 * collectLatest cancels unfinished handling when a newer value arrives, and the call suspends
 * while collecting.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public class DocumentsFlowLambda(
    private val fragment: DocumentsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.getDialogStateFlow.collectLatest(
            DocumentsEventLambda(
                fragment = this.fragment
            )
        )
    }
}
