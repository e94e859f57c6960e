package com.branelor.chat.provider.domain.models

/**
 * Why and by whom a message was flagged. [status] and [resolutionType] hold the names of the UI
 * enums (MessageFlagStatus, ResolutionType).
 */
data class FlagDetails(
    val reportedBy: Reporter = Reporter(),
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
)
