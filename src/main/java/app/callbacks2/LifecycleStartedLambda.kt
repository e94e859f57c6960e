/*
 * Runs FolderListCollectLambda whenever the fragment's lifecycle is at least STARTED, cancels it
 * when the lifecycle falls below that, and restarts it on the next start; the call suspends until
 * the lifecycle is destroyed.
 */
package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope

public class LifecycleStartedLambda(
    private val fragment: DocumentsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(state = Lifecycle.State.STARTED, block = FolderListCollectLambda(
                fragment = this.fragment
                ))
    }
}
