package app.chat.messages

/**
 * The options of the message options sheet (MessageOptionsBottomSheetDialog), handed to its
 * `onOptionSelected`: copy the text, flag (report) or unflag it, delete it, resolve or reopen its
 * flag, show the message's details.
 */
enum class FeatureSelectorAdapter {
    COPY,
    FLAG,
    UNFLAG,
    DELETE,
    RESOLVE_FLAG,
    REOPEN_FLAG,
    MESSAGE_INFO
}
