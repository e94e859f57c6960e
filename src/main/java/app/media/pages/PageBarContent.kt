package app.media.pages

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import w9.Page

// Shows a page with a text style that depends on the online flag.
internal object PageBarContent {
    @Composable
    operator fun invoke(online: Boolean, page: Page) {
        // Only the online flag picks the text color; the page type picks the content.
        val foreColor = if (online) {
            MaterialTheme.typography.body2
        } else {
            MaterialTheme.typography.body1
        }

        ProvideTextStyle(foreColor) {
            when (page) {
                is Page.Selector -> SelectPageContent(page)
                is Page.Navigator -> NavigationContent(page)
            }
        }
    }
}
