package callbacks

/** The message options sheet's report and copy controls, as its views call them. */
interface MessageOptionsListener {
    /** Copy the message's text. */
    fun onCopyTextClick()

    /** The flag toggle: flag the message as inappropriate, or mark it appropriate again. */
    fun onFlagAsInappropriateClick()

    /** Report the message (it is not flagged yet). */
    fun onReportRemovalClick()

    /** The report control of a message flagged by someone else, or whose flag is resolved. */
    fun onFlagForInappropriateClick()

    /** Withdraw the user's own open flag. */
    fun onCancelFlagClick()
}
