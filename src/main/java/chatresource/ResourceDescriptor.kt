package chatresource

/** The kinds of resource a chat message can be about. */
enum class ResourceType {
    RESOURCE_TYPE_PBIS,
}

/** The resource a chat message is about: its id, the text quoting it and its kind. */
data class ResourceDescriptor(
    val resourceId: String,
    val text: String,
    val type: ResourceType
)
