package app.chat.domain

/** The thread finder as the chat thread's view model names it. */
typealias ChatThreadFinder = app.chat.outbox.FindChatThreadUseCase
