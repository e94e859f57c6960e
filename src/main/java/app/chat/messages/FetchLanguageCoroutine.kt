/*
 * Requests a translation of a message into the device language and passes each emitted result to
 * resolveRecipientCoroutine.
 */
package app.chat.messages

import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

suspend fun MessagesViewModel.fetchLanguageCoroutine(translatableValue: MessageAction)  {
    messagesThreadRepository.translateMessage((translatableValue as TranslateMessageAction).id, Locale.getDefault().language).collectLatest { resolveRecipientCoroutine(translatableValue, it)}
}
