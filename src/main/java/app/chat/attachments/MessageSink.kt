package app.chat.attachments

/** Where a message attachment's download tells its messages (downloadFile's callback). */
interface MessageSink {
    fun showMessage(message: String)
}
