package app.sso

import Ja.MessagesDto
import outcome.Outcome

/** Fetches a page of the notification center's chat threads, as [GetAnnouncementsUseCase], and keeps their unread count. */
interface GetMessagesUseCase {
    suspend fun fetchTokenAndCount(clientId: Int?, keyName: String?, keyValue: String?): Outcome<MessagesDto>
}
