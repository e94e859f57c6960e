/*
 * Returns a suspend block for launch that submits each PagingData to the adapter; collectLatest
 * cancels an unfinished submit when newer data arrives.
 */
package app.forms3

import com.branelor.media.sytalix.ui.FormsV2ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun collectForms(fragment: FormsV2ListFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.pagingFlow.collectLatest { pagingData ->
        fragment.adapter.submitData(pagingData)
    }
}
