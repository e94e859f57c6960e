package app.chat.messages

/** Why a chat message is reported: the reasons the report screen offers (ReportReasonListener). */
enum class ReportReasonType {
    REASON_TYPE_ILLEGAL,
    REASON_TYPE_INAPPROPRIATE,
    REASON_TYPE_BULLYING,
    REASON_TYPE_OTHER,
}
