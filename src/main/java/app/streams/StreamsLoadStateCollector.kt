package app.streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope

class StreamsLoadStateCollector(private val fragment: StreamsFragment) {

    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Runs AdapterStateCollector while the fragment is at least STARTED and restarts it after
        // each return to STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, AdapterStateCollector(fragment))
    }
}
