package chat

/** The kind of resource a chat message refers to (its descriptor's type). */
enum class ResourceType { RESOURCE_TYPE_ASSIGNMENT, RESOURCE_TYPE_PBIS }
