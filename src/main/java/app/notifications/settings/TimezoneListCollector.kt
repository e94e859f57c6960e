/*
 * Submits the list to the adapter, then adds the entry named by the timeZone argument to the view
 * model's items. Without a match, or with null items, nothing is added.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.TimezoneListFragment

internal fun collectTimezoneList(
    fragment: TimezoneListFragment,
    list: List<TimezoneModel>,
) {
    fragment.adapter.submitList(list)
    if (list.isNotEmpty()) {
        fragment.viewModel.mutableItems.value?.add(
            list.firstOrNull {
                it.name == (
                    fragment.argsLazy.value.timeZone
                    )
            } ?: return,
        )
    }
}
