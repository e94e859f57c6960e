package app.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the hosting activity's default creation extras for activity-scoped view models
class DefaultCreationExtras(
    private val target: Fragment,
    private val type: Int,
) : Function0<CreationExtras> {

    /**
     * Every type code resolves to the activity's extras; requireActivity throws if the fragment is
     * detached.
     */
    private fun creationExtras(): CreationExtras = when (type) {
        else -> target.requireActivity().defaultViewModelCreationExtras
    }

    override operator fun invoke() = (creationExtras())

}
