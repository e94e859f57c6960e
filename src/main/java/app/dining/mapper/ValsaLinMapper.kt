package app.dining.mapper

/** The dining repository's name for the feed mapper. */
typealias ValsaLinMapper = mapping.ValsaLinMapper
