package app.chat.outbox

/** A message's text as translated ([app.chat.ChatRepository.translateMessage]). */
data class ThreadInfo(val translatedText: String)
