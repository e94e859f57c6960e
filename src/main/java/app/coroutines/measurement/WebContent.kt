package app.coroutines.measurement

/**
 * What the in-app browser shows: a web page or a file; [contentUrl] is the address it loads.
 */
sealed class WebContent {
    abstract fun contentUrl(): String
}
