/*
 * Returns, on each call, one of four things picked by the code in ft: the fragment itself, its
 * argument bundle, or the hosting activity's view model store or default view model factory. As a
 * no-argument function it can be handed to anything expecting a supplier, and every lookup happens
 * when it is invoked, not when it is built.
 */
package sytalix.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself, its arguments or its activity's view model store or factory
class FragmentDependencyProvider(
    private val ft: Int,
    private val fragment: Fragment
) : Lambda<Any>(0), () -> Any {
    /**
     * Codes 2, 12, 15 and 27 give the arguments; 5, 18 and 23 the store; 0, 6, 19 and 24 the
     * factory; any other value, including one outside 0..27, gives the fragment.
     */
    override fun invoke(): Any = when (ft) {
        0 -> getDefaultViewModelProviderFactory()
        1 -> fragment
        2 -> getArguments()
        3 -> fragment
        4 -> fragment
        5 -> getViewModelStore()
        6 -> getDefaultViewModelProviderFactory()
        7 -> fragment
        8 -> fragment
        9 -> fragment
        10 -> fragment
        11 -> fragment
        12 -> getArguments()
        13 -> fragment
        14 -> fragment
        15 -> getArguments()
        16 -> fragment
        17 -> fragment
        18 -> getViewModelStore()
        19 -> getDefaultViewModelProviderFactory()
        20 -> fragment
        21 -> fragment
        22 -> fragment
        23 -> getViewModelStore()
        24 -> getDefaultViewModelProviderFactory()
        25 -> fragment
        26 -> fragment
        27 -> getArguments()
        else -> fragment
    }

    /**
     * Throws instead of returning null when the fragment has no arguments.
     */
    private fun getArguments(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")

    /**
     * requireActivity throws if the fragment is not attached to an activity at call time.
     */
    private fun getDefaultViewModelProviderFactory() = fragment.requireActivity().defaultViewModelProviderFactory

    private fun getViewModelStore() = fragment.requireActivity().viewModelStore
}
