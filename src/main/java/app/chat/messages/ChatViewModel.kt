package app.chat.messages

/** The chat thread screen's view model, as the screen and its helpers name it: [MessagesViewModel]. */
typealias ChatViewModel = MessagesViewModel
