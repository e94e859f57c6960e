package callbacks

/** The failed-message sheet's two cards, as its views call them. */
interface MessageFailedListener {
    /** Delete the message that was not sent. */
    fun onDeleteMessageClick()

    /** Send the message again. */
    fun onResendMessageClick()
}
