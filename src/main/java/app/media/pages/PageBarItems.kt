package app.media.pages

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import w9.Page

/** A page of the page bar that shows in the screen's web view: its title. */
@Composable
internal fun SelectPageContent(page: Page.Selector) {
    Text(page.title, maxLines = 1)
}

/** A link page of the page bar (it opens as a page of its own): its title, underlined as a link. */
@Composable
internal fun NavigationContent(page: Page.Navigator) {
    Text(page.title, maxLines = 1, textDecoration = TextDecoration.Underline)
}
