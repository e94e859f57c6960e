package com.branelor.chat.ui

/** The keys of the result ("messages_list_fragment_key") that another screen hands the conversations list. */
enum class MessagesListFragmentEnum(val value: String) {
    /** True when a message was sent: the list fetches its threads again. */
    IS_MESSAGE_SENT("is_message_sent"),
}
