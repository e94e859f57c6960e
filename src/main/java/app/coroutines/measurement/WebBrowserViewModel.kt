package app.coroutines.measurement

import app.auth.continuation.FetchServiceAction
import D1.CollectorAdapter
import androidx.lifecycle.SavedStateHandle
import bindings.BindingAdapters
import flows.FlowCollector
import viewmodel.BaseViewModel

internal class WebBrowserViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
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
        ActivityResumeCoroutine(url, title)
        // The cast assumes the store was seeded by initialState().
        val oldState = store.state.value as WebBrowserState
        val newContent = WebPage(url)
        emit(oldState.copy(title = title, content = newContent))
        val onSetContentAsFile: suspend (SetContentAsFile, (Any?) -> Unit) -> Unit =
            FetchServiceAction(this, null, 4)
        // Only one handler per event type is allowed; a second registration throws.
        if (eventHandlers.containsKey(SetContentAsFile::class.java)) {
            throw Exception(
                "on<${SetContentAsFile::class.java.name}> was called multiple times. There should only be a single event handler per event type.",
            )
        }
        eventHandlers.put(SetContentAsFile::class.java, onSetContentAsFile)

        // Events are collected in the view model scope, so collection stops when it is cleared.
        FlowCollector.launchIn(
            FlowCollector.onEach(
                WebBrowserEventCollector(this, onSetContentAsFile)::invoke,
                CollectorAdapter(events, 18),
            ),
            BindingAdapters.scope(this),
        )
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
