package news.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.core.ui.models.IdName
import com.branelor.media.news.R

/**
 * Navigation action to the filters sheet: the filters under "filters" and the chosen one's id (-1:
 * none) under "selected_filter_id", the keys FiltersBottomSheetDialog reads.
 */
class ActionNewsFragmentToFiltersBottomSheetDialog(
    private val filters: Array<IdName>,
    private val selectedFilterId: Long,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_newsFragment_to_filtersBottomSheetDialog

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("filters", filters)
            putLong("selected_filter_id", selectedFilterId)
        }
}
