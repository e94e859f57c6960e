package app.chat.messages

import app.chat.outbox.ThreadInfo
import app.network.ApiResult

// Publishes the translated text of a message, or an empty text when there is none.
suspend fun MessagesViewModel.sendThreadCoroutine(translatableValue: MessageAction, translate: ApiResult<ThreadInfo>) {
    // Throws ClassCastException for any action other than TranslateMessageAction.
    val messageId = (translatableValue as TranslateMessageAction).id
    // A missing result or null text becomes "", so the edit event always carries a non-null
    // string.
    val translatedMsg = translate.data?.translatedText ?: ""
    eventChannel.emit(EditMessageEvent(messageId, translatedMsg))
}
