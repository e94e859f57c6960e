package app.ward.model

/** Where the chat and badges services of the user's district are, over HTTP and over sockets. */
data class ChatConfig(
    val chatUrl: String,
    val badgesUrl: String,
    val chatWSUrl: String,
    val badgesWSUrl: String,
    val graphqlWebsocketsUrl: String,
)
