package app.chat.messages

/** What the thread screen shows: a thread, the new-message form, or nothing as it closes. */
enum class ThreadMode { THREAD, NEW_MESSAGE, CLOSE }
