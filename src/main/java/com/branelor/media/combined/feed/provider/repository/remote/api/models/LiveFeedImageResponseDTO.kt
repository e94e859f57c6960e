package com.branelor.media.combined.feed.provider.repository.remote.api.models

/** An image of a live post. */
typealias LiveFeedImageResponseDTO = com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedImageResponse
