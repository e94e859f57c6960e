package app.chat.messages

/** What a thread's audio attachment toggle does to the player: pause it, play the attachment, or nothing. */
enum class AudioState {
    PAUSE_AUDIO,
    PLAY_AUDIO,
    IDLE,
}
