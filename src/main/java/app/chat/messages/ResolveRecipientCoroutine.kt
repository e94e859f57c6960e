/*
 * Called for each translation result collected in fetchLanguageCoroutine; a SuccessState goes to
 * sendThreadCoroutine, which emits an edit event with the translated text.
 */
package app.chat.messages

import app.chat.outbox.ThreadInfo
import app.network.ApiResult
import app.network.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Only successful translation results are published, on the main dispatcher.
suspend fun MessagesViewModel.resolveRecipientCoroutine(translatableValue: MessageAction, translate: ApiResult<ThreadInfo>)  {
    when (translate) {
        is SuccessState<ThreadInfo> -> {
            withContext(Dispatchers.Main) {
                sendThreadCoroutine(translatableValue, translate)
            }
        }
         else -> Unit
        }
}
