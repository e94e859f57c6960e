package app.media.pages

/**
 * An event handled by the media pages screen model (school or section changed, a page list loaded,
 * a document to open).
 */
interface PagesEvent
