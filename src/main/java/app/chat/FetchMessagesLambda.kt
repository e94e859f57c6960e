/*
 * Fetches one page of messages for a channel and user, of size pageSize and starting at
 * startingMessageId. The filter and read-marker options are fixed constants.
 */
package app.chat

class FetchMessagesLambda(
    private val chatRepository: ChatRepository,
    private val channelId: String,
    private val userId: String,
    private val pageSize: Long,
    private val startingMessageId: String
) {
    suspend operator fun invoke() = chatRepository.api.fetchMessages(
        channelId,
        userId,
        "MESSAGES_FILTER_UNSPECIFIED",
        "IGNORE_LAST_MESSAGE_READ_AT",
        pageSize,
        startingMessageId
    )
}
