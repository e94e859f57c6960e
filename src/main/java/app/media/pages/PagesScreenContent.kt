/*
 * Holds preview fixtures: a two-argument no-op callback, a composable calling Async with sample
 * section and school names and no-op actions, and the same preview wrapped in MessageAction.
 */
package app.media.pages

import Zd.Async
import androidx.compose.runtime.Composable
import theme.AppTheme as MessageAction

internal object PagesScreenContent {
    val NO_OP: (String, String) -> Unit = { _, _ -> }

    @Suppress("SpellCheckingInspection")
    val PREVIEW: @Composable () -> Unit = {
        Async(
            state = MediaPagesState(
                sectionName = "Pages",
                schoolName = "District"),
            WebViewLifecycleAction.NO_OP,
            NO_OP,
        )
    }

    val WRAPPED_PREVIEW: @Composable () -> Unit = {
        MessageAction {
            PREVIEW()
        }
    }
}
