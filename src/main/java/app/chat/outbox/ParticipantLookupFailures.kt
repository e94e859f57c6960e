package app.chat.outbox

/** The user's participant record in the thread could not be had ([GetThreadParticipant]). */
class ParticipantNotFound

/** The participant's details could not be had ([GetRoomParticipant]). */
class RequestContext
