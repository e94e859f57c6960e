package com.branelor.core.webbrowser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.coroutines.measurement.SetUploadFlagCoroutine
import app.coroutines.measurement.WebBrowserClient
import app.coroutines.measurement.WebBrowserViewModel
import app.webview.WebDownloadListener
import com.branelor.core.ui.R
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The compose browser of [WebBrowserFragment]: the title, and the content of its view model's
 * state in a web view; a download turns the content into the file. The up arrow goes back in the
 * web view while it can (once the page loading finishes), else up in the graph.
 */
@Composable
internal fun WebBrowserScreen() {
    val view = LocalView.current
    val viewModel = remember(view) {
        ViewModelProvider(FragmentManager.findFragment<WebBrowserFragment>(view))[WebBrowserViewModel::class.java]
    }
    val state by viewModel.state.collectAsState()
    val client = remember { WebBrowserClient() }
    val navigator = rememberWebViewNavigator()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(state.title, maxLines = 1) },
            navigationIcon = {
                IconButton(onClick = {
                    when {
                        !navigator.canGoBack -> view.findNavController().navigateUp()
                        // Back waits for the page: the client goes back once it finishes (the
                        // compiled lambda SetUploadFlagCoroutine sets the flag).
                        client.state.isLoading -> scope.launch(block = SetUploadFlagCoroutine(client, null) as suspend CoroutineScope.() -> Unit)
                        else -> navigator.navigateBack()
                    }
                }) {
                    Icon(painterResource(R.drawable.ic_pages_up), stringResource(R.string.pages_navigate_up))
                }
            },
        )
        WebView(
            rememberWebViewState(state.content.contentUrl()),
            Modifier.fillMaxSize(),
            navigator = navigator,
            client = client,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.setDownloadListener(WebDownloadListener(viewModel::add))
            },
        )
    }
}
