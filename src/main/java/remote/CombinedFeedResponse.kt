package remote

/** The home section of a school as the home repository maps it (home.json). */
typealias CombinedFeedResponse = home.HomeSection
