package attachments

/** The compose box's list of documents to send: the attachments' document list adapter. */
typealias DocumentAdapter = app.attachments2.AttachmentAdapter
