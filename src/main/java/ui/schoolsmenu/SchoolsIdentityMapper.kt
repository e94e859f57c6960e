/*
 * Returns the list it gets unchanged, as a mapping function.
 */
package ui.schoolsmenu

import model.FeedUiState

internal object SchoolsIdentityMapper : (List<FeedUiState>) -> List<FeedUiState> {
    override fun invoke(list: List<FeedUiState>): List<FeedUiState> {
        return list
    }
}
