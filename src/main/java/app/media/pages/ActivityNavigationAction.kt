package app.media.pages

/**
 * The pages state with no pages to show: the initial state, and the state after an empty page list.
 */
object ActivityNavigationAction : PagesState
