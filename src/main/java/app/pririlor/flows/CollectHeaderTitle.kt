package app.pririlor.flows

import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectHeaderTitle() {
    viewModel.classesState.collectLatest {
        // An empty title falls back to the current_term string: a title of "" shows that string,
        // while "Term 2" is shown as it is.
        binding.tvRoomsMenuHeaderTitle.text = it.first.title.ifEmpty { getString(R.string.current_term) }
        // Loading is switched off after every classes state, so the first emission ends the
        // initial loading state.
        setLoading(false)
    }
}

/** [RoomsMenuLoader]'s launch of CollectHeaderTitle on the view's scope. */
class CollectHeaderTitle(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectHeaderTitle()
}
