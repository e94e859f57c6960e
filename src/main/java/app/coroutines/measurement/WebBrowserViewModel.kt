package app.coroutines.measurement

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import viewmodel2.BaseViewModel

/**
 * The compose browser's state (arguments `title`, `url`): the page at the url, until a download
 * ([SetContentAsFile]) turns it into a file, shown through the Google Docs viewer when its type is
 * one of [documentMimeTypes].
 */
internal class WebBrowserViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<WebBrowserEvent, WebBrowserState>() {
    init {
        val title: String
        // A missing title defaults to empty, but a present null title is rejected.
        if (savedStateHandle.contains("title")) {
            title = savedStateHandle.get<String>("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        } else {
            title = ""
        }
        // url has no default, so construction fails without it.
        if (!savedStateHandle.contains("url")) {
            throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
        }
        val url = savedStateHandle.get<String>("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        val oldState = state.value
        val newContent = WebPage(url)
        emit(oldState.copy(title = title, content = newContent))
        // The download's handler runs under the view model's lock and sets the state through the
        // emit it is given (WebBrowserEventCollector).
        val onSetContentAsFile = WebBrowserEventCollector(this) { file, emit ->
            // Non-embeddable files open their URL directly. Embeddable ones are wrapped in an
            // embedded document viewer URL, while the original URL stays in the second field. The
            // url's own query characters (?, &, =, #, %) are encoded so they stay within the
            // viewer's url parameter; ":" and "/" are kept.
            val content = if (file.mimeType !in documentMimeTypes) File(file.url, file.url, false)
            else File("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(file.url, ":/"), file.url, true)
            // The current title is carried over, so only the content changes.
            emit(WebBrowserState(state.value.title, content))
        }
        on<SetContentAsFile> { event -> onSetContentAsFile(event) }
    }

    override fun initialState(): WebBrowserState {
        // Empty title and URL until init emits the real arguments.
        return WebBrowserState("", WebPage(""))
    }

    companion object {
        @JvmField
        val documentMimeTypes = arrayOf(
            "application/pdf",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/csv",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint",
        )
    }
}
