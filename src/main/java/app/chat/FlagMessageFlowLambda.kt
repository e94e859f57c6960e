/*
 * Runs a FlagMessageLambda inside safeApiCall when invoked and emits whatever that call returns to
 * the given collector, once per invocation.
 */
package app.chat

import result.safeApiCall
import kotlinx.coroutines.flow.FlowCollector

class FlagMessageFlowLambda(
    private val chatRepository: ChatRepository,
    private val messageId: String,
    private val senderId: String,
    private val flagId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        collector.emit(safeApiCall { FlagMessageLambda(chatRepository, messageId, senderId, flagId).invoke() })
}
