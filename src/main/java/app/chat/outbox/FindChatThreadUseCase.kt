package app.chat.outbox

/** Finds a chat thread by its ids and participants ([MessagesThreadDeps] holds what it needs). */
interface FindChatThreadUseCase
