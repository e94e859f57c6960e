package chatresource

/** The kinds of resource a chat message can be about: one enum, named here and in chat. */
typealias ResourceType = chat.ResourceType

/** The resource a chat message is about: its id, the text quoting it and its kind. */
data class ResourceDescriptor(
    val resourceId: String,
    val text: String,
    val type: ResourceType
)
