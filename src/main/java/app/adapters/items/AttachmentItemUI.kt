package app.adapters.items

/**
 * The item of MultiTypeItemCallback's case 8: the same item when its [id], [label] and [status] are, the
 * same content by [id]. No list of the project holds one yet.
 */
data class AttachmentItemUI(
    val id: String,
    val label: String,
    val status: String,
)
