package items

/**
 * A file question's row update (the payload of notifyItemChanged): its attachments and the error
 * message the row shows (none when empty). The same payload QuestionAdapter reads as
 * q8.AttachmentsPayload.
 */
typealias ItemsWithLabel = q8.AttachmentsPayload
