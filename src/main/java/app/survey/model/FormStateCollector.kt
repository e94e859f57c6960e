/*
 * Mirrors the view model's loadingFlow into the fragment's progress indicator until the collecting
 * coroutine is cancelled.
 */
package app.survey.model

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

class FormStateCollector(private val fragment: FormV2DetailsFragment) {
    suspend fun collect() {
        fragment.detailsViewModel.loadingFlow.collectLatest { fragment.setProgressVisible(it) }
    }
}
