/*
 * Serves the view model in two roles chosen by action: 0 maps a trigger value to the schools
 * LiveData, and any other action copies a received list into schoolsMediator.
 */
package ui.schoolsmenu

import androidx.lifecycle.map
import model.FeedUiState

internal class SchoolsViewModelMapper(
    private val viewModel: SchoolsMenuViewModel,
    private val action: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (action) {
            0 -> viewModel.schools.map(SchoolsIdentityMapper)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<FeedUiState>?
                viewModel.schoolsMediator.value = list
                Unit
            }
        }
    }
}
