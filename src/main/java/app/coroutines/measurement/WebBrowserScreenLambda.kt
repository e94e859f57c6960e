package app.coroutines.measurement

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.launchdarkly.sdk.android.N_2
import components.Async
import factories.ViewFactory
import screens.CollectionUtils
import theme.AppTheme

// Themed content of the web browser screen hosted by this view.
internal fun ComposeView.webBrowserScreenContent(): @Composable () -> Unit = {
    AppTheme.Theme {
        // Back is handled by ViewFactory(26, this), bound to this view.
        CollectionUtils.WebBrowserScreen(onBack = ViewFactory(26, this))
    }
}

// Themed content whose links open in the web browser screen.
internal fun ComposeView.openLinkScreenContent(): @Composable () -> Unit = {
    AppTheme.Theme {
        // Each opened link navigates to the browser fragment with the same keys
        // WebBrowserViewModel reads.
        Async.Screen(
            onOpenLink = { url: String, title: String ->
                val navController = N_2.a(this)
                ActivityResumeCoroutine(url, title)
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("url", url)
                navController.navigate(R.id.browser_fragment, bundle, null, null)
            },
        )
    }
}
