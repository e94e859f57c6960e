package app.feed

/** The school whose combined feed is shown (its name is the toolbar's subtitle). */
typealias FeedUiState = app.school.model.School
