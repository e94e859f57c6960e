package app.attachments.ui

import com.branelor.classwork.ui.ClassworkListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** [ClassworkLoadLauncher]'s first collector: the view model's classwork pages into the list's adapter. */
class ClassworkStateCollector(private val fragment: ClassworkListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops a pending submitData when newer pages arrive.
        fragment.classworkViewModel.classworkItems.collectLatest {
            fragment.adapter.submitData(it)
        }
    }
}
