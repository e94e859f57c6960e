/*
 * Collects formClosedFlow until the calling coroutine is cancelled, handing each emitted Boolean
 * to BrandingVisibilityUpdater to show or hide the header.
 */
package app.survey.model

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

class BrandingFlowCollector(private val fragment: FormV2DetailsFragment) {
    suspend fun collect() {
        fragment.detailsViewModel.formClosedFlow.collectLatest { visible ->
            BrandingVisibilityUpdater(visible, fragment).update()
        }
    }
}
