/*
 * Asks SsoTokenFetcher for announcements with the given client id and key pair, and emits the
 * returned items once to the collector; on failure nothing is emitted.
 */
package app.sso

import dto.AnnouncementsDto
import extensions.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import outcome.Success

class FetchListCoroutine(
    private val tokenFetcher: SsoTokenFetcher,
    private val clientId: Int?,
    private val keyName: String?,
    private val keyValue: String?
) {
    suspend operator fun invoke(collector: FlowCollector<List<SsoAnnouncementDto>>) {
        val result = tokenFetcher.fetchToken(clientId, keyName, keyValue)
        if (result.isSuccess()) {
            val data = (result as Success).data as AnnouncementsDto
            collector.emit(data.items)
        }
    }
}
