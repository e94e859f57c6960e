package app.chat

import models.FlaggedItemListener

/** The stored members of a chat as the lists show them (GetChatParticipantsLambda). */
class Participants(val participants: List<FlaggedItemListener>)
