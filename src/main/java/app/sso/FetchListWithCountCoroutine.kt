/*
 * Asks SsoTokenCountFetcher for messages, which also updates its unread count, and emits the
 * message items once to the collector; on failure nothing is emitted.
 */
package app.sso

import dto.MessagesDto
import extensions.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import outcome.Success

class FetchListWithCountCoroutine(
    private val tokenFetcher: SsoTokenCountFetcher,
    private val clientId: Int?,
    private val keyName: String?,
    private val keyValue: String?
) {
    suspend operator fun invoke(collector: FlowCollector<List<SsoAnnouncementDto>>) {
        val result = tokenFetcher.fetchTokenAndCount(clientId, keyName, keyValue)
        if (result.isSuccess()) {
            val data = (result as Success).data as MessagesDto
            collector.emit(data.items)
        }
    }
}
