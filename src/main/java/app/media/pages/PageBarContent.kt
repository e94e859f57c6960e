package app.media.pages

import J.W1_2
import J.Y1_2
import androidx.compose.runtime.Composable
import w9.Page

// Shows a page with a text style that depends on the online flag.
internal object PageBarContent {
    @Composable
    operator fun invoke(online: Boolean, page: Page) {
        // Only the online flag picks the text color; the page type picks the content.
        val foreColor = if (online) {
            Y1_2.b.current.j
        } else {
            Y1_2.b.current.i
        }

        W1_2.a(foreColor) {
            when (page) {
                is Page.Selector -> SelectPageContent(page)
                is Page.Navigator -> NavigationContent(page)
            }
        }
    }
}
