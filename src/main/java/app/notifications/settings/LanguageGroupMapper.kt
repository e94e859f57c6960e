/*
 * Maps values for the notifications settings view model.
 */
package app.notifications.settings

import mappers.SchoolMapper
import models.SubscriptionItem

// kind 0 maps a school id to derived data; any other kind groups subscription items under their school.
class LanguageGroupMapper(
    private val viewModel: NotificationsSettingsViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val schoolId = (value as Number).toLong()
                androidx.lifecycle.v0_2.b(viewModel.subscriptionGroups, SchoolMapper(viewModel, schoolId))
            }
            else -> {
                val groups = value as List<SubscriptionItem>
                val result = ArrayList<SubscriptionItem>()
                // Schools are taken in ascending id order. A school with at least one matching
                // item adds a header SubscriptionItem(name, id) followed by those items. For
                // example, schools 2 and 1 with items a(school 1) and b(school 3) give [header 1,
                // a]. Schools with no items, and items with no known school, are left out. A null
                // school list gives an empty result.
                viewModel.subscriptionGroups.value?.sortedBy { it.id }?.forEach { school ->
                    val schoolGroups = groups.filter { it.schoolId == school.id }
                    if (schoolGroups.isNotEmpty()) {
                        result.add(SubscriptionItem(school.name, school.id))
                        result.addAll(schoolGroups)
                    }
                }
                result
            }
        }
    }
}
