package app.chat.db.entities

import participants.ParticipantEntity

/** A stored chat's members: the stored participants its links to its users name (MessagesThreadDao). */
class ChatWithThreadUsersParticipants(val participants: List<ParticipantEntity>)
