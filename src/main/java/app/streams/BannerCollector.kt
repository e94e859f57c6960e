/*
 * Sends each value of the banner flow to an ActionDispatcher built with 15 and the fragment,
 * suspending while the flow is collected.
 */
package app.streams

import app.compose.lambda.ActionDispatcher
import com.branelor.rooms.streams.ui.StreamsFragment

class BannerCollector(
    private val fragment: StreamsFragment
) {

    suspend fun collect() {
        fragment.streamsViewModel.bannerFlow.collect(
            ActionDispatcher(
                15,
                fragment
            )
        )
    }
}
