/*
 * An action that carries the id of the thread that finished loading.
 */
package app.chat.thread

data class ScreenLoaded(
    val threadId : String
): ChatThreadAction
