package app.user

/** The signed-in rooms user as the chat thread's view model holds it. */
typealias CurrentUserState = app.rooms.RoomsUserModel
