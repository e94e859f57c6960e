package app.news.mapper

/** The news mapper, under the name the news repository imports. */
typealias ValsaLinMapper = mappers.NewsMapper
