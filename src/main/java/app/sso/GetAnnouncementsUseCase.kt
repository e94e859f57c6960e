package app.sso

import Ja.AnnouncementsDto
import outcome.Outcome

/**
 * Fetches a page of the notification center's announcements: [clientId] carries the page size,
 * [keyName] the page token and [keyValue] the read filter (as AnnouncementsLoader passes them).
 */
interface GetAnnouncementsUseCase {
    suspend fun fetchToken(clientId: Int?, keyName: String?, keyValue: String?): Outcome<AnnouncementsDto>
}
