package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment

/**
 * No-argument callback used by the rooms menu; [action] selects what it does.
 */
class RoomsMenuSupplier(private val fragment: RoomsMenuFragment, private val action: Int) :
   () -> Any {
    /**
     * - 0: returns a new [ClassAdapter].
     * - 1: calls [DashboardViewModel.refresh] and returns [Unit].
     * - Any other value: returns a new [WardAdapter].
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // The class adapter marks whichever class equals the current value of the ward
                // name state.
                return ClassAdapter(fragment.viewModel.wardNameState, RoomsMenuCallback(fragment, 0))
            }

            1 -> {
                fragment.viewModel.refresh()
                // Unit is returned only to meet the non-null return type; callers are not expected
                // to use it.
                return Unit
            }
        }

        return  WardAdapter(fragment.viewModel)
    }
}
