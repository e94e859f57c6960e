/*
 * Acts as a one-argument callback whose behaviour is picked by kind. With kind 0 it maps the
 * selected message with toMessage and starts three coroutines in the view model's scope: two
 * collect repository flows into ListCollector with kinds 0 and 1, and one watches the unread count
 * and reloads the current thread. With kind 1 the list goes to adapter, and any other kind sends
 * it to adapter2. Because the coroutines run in viewModelScope, they are cancelled with the view
 * model rather than with the fragment's view.
 */
package app.attachments

import androidx.lifecycle.viewModelScope
import app.chat.messages.toMessage
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch
import models.FlaggedItemListener

// Shared callback for the fragment: kind 0 handles a selected message, the other kinds fill the adapters.
class ThreadDetailsLambda(
    private val viewParam: MessagesThreadDetailsFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    fun submitList(list: List<*>) {
        when (kind) {
            // The cast is unchecked for element types, so a list of anything else is not caught
            // here but only when the adapter uses its items.
            1 -> viewParam.adapter.submitList(list as List<FlaggedItemListener>)
            else -> viewParam.adapter2.submitList(list as List<FlaggedItemListener>)
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as MessageUI?)?.let { value ->
                    viewParam.viewModel.viewModelScope.launch {
                        // Every kind 0 call starts new collections, which run alongside any
                        // started by earlier calls.
                        viewParam.viewModel.repository.getUnreadMessagesFlow(
                            toMessage(value)
                        )
                            .collect(ListCollector(viewParam.viewModel, 0))
                    }

                    viewParam.viewModel.viewModelScope.launch {
                        viewParam.viewModel.repository.deleteMessageFlow(
                            toMessage(value)
                        )
                            .collect(ListCollector(viewParam.viewModel, 1))
                    }

                    viewParam.viewModel.viewModelScope.launch {
                        viewParam.viewModel.repository.getUnreadCountFlow
                            .collect {
                                // CollectorContinuation's case 9 (R8-merged, not in the build),
                                // copied: with no thread loaded the tick is ignored.
                                val vm = viewParam.viewModel
                                // The count's emitted value itself is never read; each emission
                                // only triggers reloads with the thread last stored.
                                val thread = vm.thread.value ?: return@collect
                                vm.viewModelScope.launch { vm.refreshThread(thread) }
                                vm.viewModelScope.launch { vm.updateMessage(thread) }
                            }
                    }
                }
            }
            // Both remaining branches go through submitList, which checks kind again to pick the
            // adapter.
            1 -> submitList(p1 as List<*>)
            else -> submitList(p1 as List<*>)
        }
    }
}
