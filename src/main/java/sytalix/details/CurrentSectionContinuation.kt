/*
 * Suspends to return what the view model's current-section use case fetches.
 */
package sytalix.details

class CurrentSectionContinuation(private val viewModel: FormV2ViewModel) {

    suspend operator fun invoke() =
        viewModel.getCurrentSectionUseCase.fetchSchools()
}
