package schools

/** A school as the schools menu shows it. */
typealias FeedUiState = model.FeedUiState
