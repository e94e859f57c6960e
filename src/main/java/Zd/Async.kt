package Zd

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.pages.FileChooserWebChromeClient
import app.media.pages.MediaPagesState
import app.media.pages.NavigatingWebViewClient
import app.media.pages.OpenDocumentViewer
import app.media.pages.PageBarContent
import app.media.pages.PagesAvailable
import app.media.pages.PagesEvent
import app.media.pages.SingleLinkPage
import com.branelor.media.R
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import w9.Page

/**
 * The pages screen: the current section's name and its school's over what the section shows. With
 * pages ([PagesAvailable]), the page bar lists them and the picked page shows in a web view (a
 * page's HTML, or a link page's address); a link page picked in the bar goes to [onOpenLink] (url,
 * title), and a section whose only page is a link opens it at once ([OpenDocumentViewer] to
 * [onEvent]). A single link ([SingleLinkPage]) shows under its title; no pages, the empty state.
 * The web views' file chooser starts the picker activity; the up arrow goes back in the web view
 * while it can (once the page loading finishes), else [onNavigationUp].
 */
@Composable
fun Async(
    state: MediaPagesState,
    onEvent: (PagesEvent) -> Unit,
    onOpenLink: (String, String) -> Unit,
    onNavigationUp: () -> Unit = {},
) {
    // The web view's file request, answered with what the picker returns (nothing when cancelled).
    val pendingCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingCallback.value?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        pendingCallback.value = null
    }
    val chromeClient = remember(launcher) { FileChooserWebChromeClient(launcher, pendingCallback) }
    val client = remember { NavigatingWebViewClient() }
    val navigator = rememberWebViewNavigator()
    // The top 48dp are left to the main screen's App/Rooms switch, as on the home screen.
    Column(Modifier.fillMaxSize().padding(top = 48.dp)) {
        TopAppBar(
            title = {
                Column {
                    Text(state.sectionName, maxLines = 1)
                    Text(state.schoolName, maxLines = 1, style = MaterialTheme.typography.caption)
                }
            },
            navigationIcon = {
                IconButton(onClick = {
                    when {
                        !navigator.canGoBack -> onNavigationUp()
                        client.state.isLoading -> client.goBackPending = true
                        else -> navigator.navigateBack()
                    }
                }) {
                    Icon(painterResource(R.drawable.ic_pages_up), stringResource(R.string.pages_navigate_up))
                }
            },
        )
        when (val pages = state.pagesState) {
            is PagesAvailable -> {
                val only = pages.pages.singleOrNull()
                if (only is Page.Navigator) {
                    LaunchedEffect(only) { onEvent(OpenDocumentViewer(only.url, only.title)) }
                } else {
                    var selected by remember(pages) { mutableIntStateOf(pages.currentSelectedLinkIndex) }
                    ScrollableTabRow(selectedTabIndex = selected, edgePadding = 0.dp) {
                        pages.pages.forEachIndexed { index, page ->
                            Tab(selected = index == selected, onClick = {
                                if (page is Page.Navigator) onOpenLink(page.url, page.title) else selected = index
                            }) {
                                Box(Modifier.padding(12.dp)) { PageBarContent(index == selected, page) }
                            }
                        }
                    }
                    // Each page in a web view of its own.
                    key(selected) {
                        val page = pages.pages[selected]
                        val webState = if (page is Page.Navigator) rememberWebViewState(page.url)
                        else rememberWebViewStateWithHTMLData(page.url)
                        WebView(webState, Modifier.fillMaxSize(), navigator = navigator, client = client, chromeClient = chromeClient)
                    }
                }
            }
            is SingleLinkPage -> {
                Text(pages.title, Modifier.padding(16.dp), style = MaterialTheme.typography.subtitle1)
                WebView(rememberWebViewState(pages.url), Modifier.fillMaxSize(), navigator = navigator, client = client, chromeClient = chromeClient)
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.pages_empty), Modifier.padding(24.dp))
            }
        }
    }
}
