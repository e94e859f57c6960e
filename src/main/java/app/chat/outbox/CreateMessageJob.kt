package app.chat.outbox

import app.bindingadapters.SendMessageUseCase
import app.chat.model.ResourceDescriptor
import app.chat.util.ObjectIdGenerator
import com.branelor.chat.provider.domain.models.ChatParticipant as FlaggedItemAuthor
import outcome.Outcome
import com.branelor.chat.provider.domain.models.Message
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Builds a pending message from the current user and sends it. If the current user cannot be
 * loaded, it returns MessageFailed and stores nothing.
 */
internal suspend fun SendMessageUseCase.CreateMessageJob(
    chatTopicId: String,
    messageText: String,
    attachmentsData: List<ResourceDescriptor>?,
    attachmentPreview: ResourceDescriptor?,
    sendPushNotification: Boolean,
): ErrorEvent =
    when (val currentUserResult = userRepository.getUser()) {
        !is Outcome.Success -> MessageFailed()

        is Outcome.Success -> {

            val currentUser = currentUserResult.data

            // The user id fills both of the first two author fields.
            val author =
                FlaggedItemAuthor(currentUser.id, currentUser.id)

            // ObjectId-style id: timestamp, machine, process and counter as zero-padded hex
            val counter = ObjectIdGenerator.counter.getAndIncrement() and 0xffffff
            // Seconds since the epoch, e.g. 1700000000 gives "6553f100". The "and 0xffffff" mask
            // above keeps the counter within 6 hex digits.
            val timestampHex = java.lang.Long.toHexString(Date().time / 1000)
            val machineHex = Integer.toHexString(ObjectIdGenerator.machineIdentifier)
            val processHex = Integer.toHexString(ObjectIdGenerator.processIdentifier)
            val counterHex = Integer.toHexString(counter)
            // Each part is left-padded to 8, 6, 4 and 6 hex digits, so the id is 24 characters.
            // The counter makes ids made in the same second differ.
            val messageId =
                "00000000".substring(0, 8 - timestampHex.length) + timestampHex +
                    "000000".substring(0, 6 - machineHex.length) + machineHex +
                    "0000".substring(0, 4 - processHex.length) + processHex +
                    "000000".substring(0, 6 - counterHex.length) + counterHex

            // The formatter zone is set to UTC so the literal 'Z' suffix matches the printed
            // fields. The Calendar zone does not change the instant.
            val time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
            // Milliseconds in three digits: the thread lists its messages in the order of this text, and
            // an unpadded 50 ms (".50") would come after 120 ms (".120") of the same second.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val createDate = format.format(time)

            // The generated id is used for both id fields. Null attachments become an empty list,
            // so Message always gets non-null values; the message holds no preview.
            val messageEntity =
                Message(
                    messageId,
                    messageId,
                    chatTopicId,
                    createDate,
                    author,
                    attachmentsData ?: emptyList(),
                    messageText,
                    // pending until the send completes
                    status = 1,
                )

            // Adds nothing to the caller's context, so the send runs in the same coroutine
            // context.
            withContext(EmptyCoroutineContext) {
                SendMessageJob(messageEntity, sendPushNotification)
            }
        }
    }
