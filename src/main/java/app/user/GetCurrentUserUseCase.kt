package app.user

/** The signed-in rooms user, as the screens' view models observe it. */
typealias GetCurrentUserUseCase = app.rooms.GetRoomsUser
