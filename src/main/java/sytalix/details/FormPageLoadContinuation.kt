/*
 * Calls the forms page loader once and sets loadingState to whether the returned page has no
 * forms; a failed result leaves loadingState unchanged.
 */
package sytalix.details

import models.FormsPage
import result.Success
import util.isSuccess

class FormPageLoadContinuation(private val viewModel: FormV2ViewModel) {

    suspend operator fun invoke() {
        val continuationV2 = viewModel.getFormsOnFormPage.invoke("", 1, 1)
        if (continuationV2.isSuccess()) {
            viewModel.loadingState.value =
                ((continuationV2 as Success).data as FormsPage)
                    .forms.isEmpty()
        }
    }
}
