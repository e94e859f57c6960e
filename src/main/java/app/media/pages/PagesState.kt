package app.media.pages

/**
 * What the media pages screen shows: the available pages, a single link, or nothing
 * (ActivityNavigationAction).
 */
interface PagesState
