package app.chat.messages

/** The id-only thread event under the name the translation's reset gives it: [MessageIdEvent]. */
typealias MessageIdEvent2 = MessageIdEvent
