/*
 * Forwards every PagingData from the forms view model unchanged to the fragment's forms adapter;
 * FormsStartedCollector runs it.
 */
package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FormsObserver(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.formsViewModel.formsFlow.collectLatest {
            fragment.adapterForms.submitData(it)
        }
    }

}
