/*
 * Builds the message pager and collects it into the list fragment. Each call creates a fresh Pager
 * over the view model's paging source and repository-backed mediator, maps every page through
 * mapMessages, caches it in the view model scope and feeds it to MessagesPagingCollector.
 */
package app.chat.messages

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import mediator.ChatLookupEmpty

class MessagesPagingSetup(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalPagingApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel



        val config = PagingConfig(
            pageSize = 20
        )

        val pager = Pager(
            config = config,
            remoteMediator = ChatLookupEmpty(vm.repository),
            pagingSourceFactory = { vm.messagesPagingSource() }
        )

        val merged = pager.flow
            .map { pagingData -> vm.mapMessages(pagingData) }
            .cachedIn(vm.viewModelScope)

        val collector =
            MessagesPagingCollector(fragment, layoutManager)
        // collectLatest cancels a collector still running on older data when a newer PagingData
        // arrives.
        merged.collectLatest(collector)
    }
}
