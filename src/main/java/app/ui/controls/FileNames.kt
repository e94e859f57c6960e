package app.ui.controls

/**
 * The string as a file name: characters that file systems reject (path separators, `:*?"<>|` and
 * control characters) become "_"; surrounding blanks are dropped.
 */
fun String.sanitizeFileName(): String =
    trim().replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
