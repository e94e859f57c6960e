package app.chat.messages

/** How the lookup of the thread handed to the thread screen ended (OpenThreadJob), in [MessagesViewModel.errorLiveData]. */
sealed interface ThreadError {
    /** The service did not answer the thread: it is not opened. */
    object Error : ThreadError

    /** The thread was found and opened. */
    object ExistingThread : ThreadError
}
