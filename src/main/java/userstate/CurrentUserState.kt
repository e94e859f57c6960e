package userstate

import app.rooms.RoomsUserModel

/** The signed-in rooms user ([user], null until known), as the rooms menu reads it. */
data class CurrentUserState(val user: RoomsUserModel?) {
    /** A guardian, who picks the student (ward) whose classes are shown. */
    fun isStudentSelected(): Boolean = user?.hasNotificationsCenter() == true
}
