/*
 * Coroutine body launched on a main-list tap: it sets the tapped school, by id, as current through
 * the view model.
 */
package ui.schoolsmenu

import kotlinx.coroutines.CoroutineScope
import model.FeedUiState

internal class SetCurrentSchoolCoroutine(
    private val viewModel: SchoolsMenuViewModel,
    private val school: FeedUiState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setCurrentSchool.setCurrentSchool(school.id)
    }
}
