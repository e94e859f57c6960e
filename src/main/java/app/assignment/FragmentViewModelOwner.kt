/*
 * Supplies the view-model factory for a fragment and resolves the lazy store owner only when first
 * called.
 */
package app.assignment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelOwner(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
    private val variant: Int
) : Function0<ViewModelProvider.Factory> {
    // Every variant resolves the factory the same way
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = lazyOwner.value
        // Uses the owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory; otherwise it falls back to this fragment's own
        // default factory.
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
