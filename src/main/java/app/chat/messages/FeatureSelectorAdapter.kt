package app.chat.messages

/**
 * The options of the message options sheet (MessageOptionsBottomSheetDialog), handed to its
 * `onOptionSelected`: copy the text, flag (report) or unflag it, delete it, resolve or reopen its
 * flag, show the message's details; translate it or show its original (the sheet's translation
 * row: the code hands the sheet `isTranslated` and has the thread's TranslateMessageAction and
 * ShowOriginalText, but names no option for them, so these two are named from those actions).
 */
enum class FeatureSelectorAdapter {
    COPY,
    FLAG,
    UNFLAG,
    DELETE,
    RESOLVE_FLAG,
    REOPEN_FLAG,
    MESSAGE_INFO,
    TRANSLATE,
    SHOW_ORIGINAL
}
