/*
 * Hands each list it receives to the fragment's details adapter through submitList.
 */
package app.forms.coroutines

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

class RoomsAdapterListCollector(private val fragment: RoomsFormsDetailsFragment) {

    suspend operator fun invoke(list: List<Any>) {
        fragment.roomsFormsDetailAdapter.submitList(list)
    }
}
