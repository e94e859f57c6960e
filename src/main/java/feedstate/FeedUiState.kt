package feedstate

/**
 * What the home screen knows of the school shown: [subtitle] is the school's name, [feedsOption]
 * the feeds it publishes.
 */
data class FeedUiState(
    val subtitle: String,
    val feedsOption: FeedsOption,
)

/** [fetchLatest]: the school has a combined feed section (else its posts are in the live feed). */
data class FeedsOption(
    val fetchLatest: Boolean,
)
