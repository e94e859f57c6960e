package app.streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope

class StreamsStartCollector(private val fragment: StreamsFragment) {

    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Runs the StreamsDataCollector block each time the fragment reaches STARTED and cancels it
        // when it drops below.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, StreamsDataCollector(fragment))
    }
}
