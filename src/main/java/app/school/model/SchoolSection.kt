package app.school.model

import com.branelor.app.R
import dining.DiningTab

/**
 * One feed section of a school: [type] names the kind of feed ("news", "dining"…), [items] are
 * the section's own tabs (a dining section's menus, for one), in display order.
 */
data class SchoolSection(
    val id: Long,
    val schoolId: Long,
    val name: String,
    val type: String,
    val items: List<SectionItem> = emptyList(),
    /** The address of the section's own content where it has one (a forms section's form). */
    val url: String = "",
) {
    /** The kind of section: the tab whose lowercase name is [type]; UNKNOWN for any other type. */
    val tab: DiningTab
        get() = DiningTab.values().firstOrNull { it.name.lowercase() == type } ?: DiningTab.UNKNOWN

    /** The name of the section's icon in the sections menu: its type. */
    val icon: String
        get() = type

    /** How the section opens; see [SectionConfig]. */
    val config: SectionConfig
        get() = SectionConfig(
            when (tab) {
                DiningTab.NEWS -> R.id.newsFragment
                DiningTab.PAGES -> R.id.pagesFragment
                DiningTab.LIVE_FEED -> R.id.liveFeedFragment
                DiningTab.COMBINED_FEED -> R.id.combinedFeedFragment
                DiningTab.STAFF -> R.id.staffFragment
                DiningTab.DINING -> R.id.diningFragment
                DiningTab.EVENTS -> R.id.eventsFragment
                DiningTab.ATHLETICS -> R.id.athleticsFragment
                DiningTab.FORMS_V2 -> R.id.formsV2ListFragment
                DiningTab.FORMS -> R.id.formsFragment
                DiningTab.NOTIFICATIONS -> R.id.notificationsFragment
                else -> R.id.homeFragment
            }
        )
}

/**
 * [route] is the section's destination in MainActivity's graph: its screen, or the home screen for
 * a kind of section whose screen the app does not have.
 */
class SectionConfig(val route: Int)
