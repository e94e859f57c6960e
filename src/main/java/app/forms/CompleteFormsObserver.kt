/*
 * Maps each PagingData from the view model through CompleteFormsTransform and submits it to the
 * fragment's adapter.
 */
package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CompleteFormsObserver(private val fragment: RoomsCompleteFormsFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // collectLatest cancels a still-suspended submitData when newer data arrives.
            fragment.viewModel.formsFlow.collectLatest {
                fragment.adapter.submitData(it.map(CompleteFormsTransform()))
            }
        }
    }
