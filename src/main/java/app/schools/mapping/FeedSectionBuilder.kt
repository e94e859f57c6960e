/*
 * Fetches the school list, cleans each school's dining sections and adds generated tabs according
 * to its display flags, then saves the result and makes sure one school is the default.
 * buildFeedSections drives the whole flow, and the companion helpers filter sections and draw
 * fresh ids. Each school's tab list is built in place in a fixed order: filter and maybe sort,
 * then the forms, home and combined-feed tabs. nextTabId tracks every id taken, so generated ids
 * stay unique within a school. Schools whose list ends up empty are dropped, and an empty result
 * is reported as ApiFailure.
 */
package app.schools.mapping

import app.feed.model.DiningState
import app.feed.model.DiningTab
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import app.school.usecase.DefaultSchoolIdUseCase
import app.school.usecase.GetSchoolsUseCase
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import resources.ResourceProvider
import kotlin.random.Random

/**
 * Keeps no state between calls beyond its constructor dependencies, so each call rebuilds
 * everything from the freshly fetched list.
 */
class FeedSectionBuilder(
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val setSchoolFavourite: DefaultSchoolIdUseCase,
    private val repository: BatchProcessor,
    private val resourceProvider: ResourceProvider
) : FeedSectionBuilderContract {

    /**
     * Returns Success only after the schools are saved. Any fetch outcome other than Success, or a
     * list where no school keeps a tab, yields ApiFailure.
     */
    override suspend fun buildFeedSections(): Outcome<Unit> {
        return when (val outcome = getSchoolsUseCase.fetchSchools()) {
            is Success -> {
                // Schools with a negative id are discarded before mapping, and mapNotNull then
                // drops any school whose rebuilt tab list is empty.
                val mappedSchools =
                    outcome.value
                        .filter { it.id >= 0L }
                        .mapNotNull { school ->
                            val availableSections = school.sections

                            mutableListOf<DiningState>().apply {
                                // If a forms or combined-feed section is already present, the
                                // incoming order is kept; otherwise sections are ordered by
                                // tab.sortOrder before filtering.
                                if (availableSections.any {
                                    it.tab == DiningTab.FORMS_V2 ||
                                            it.tab == DiningTab.COMBINED_FEED
                                }) {
                                    addAll(
                                        availableSections
                                            .mapNotNull { filterSchoolSections(it) }
                                    )
                                } else {
                                    addAll(
                                        availableSections
                                            .sortedBy { it.tab.sortOrder }
                                            .mapNotNull { filterSchoolSections(it) }
                                    )
                                }

                                // Ids already in use; every generated id is added here
                                val nextTabId = map { it.id }.toMutableList()

                                // The forms tab is appended at the end, and only when the flag is
                                // set and no FORMS_V2 section survived filtering.
                                if (school.stateDetails.isDisplayFormsTab) {
                                    if (!any { it.tab == DiningTab.FORMS_V2 }) {

                                        val id = generateUniqueId(nextTabId)
                                        nextTabId.add(id)

                                        add(
                                            DiningState(
                                                id = id,
                                                schoolId = school.id,
                                                name = resourceProvider.getString(R.string.latest_news),
                                                type = "forms_v2",
                                                items = emptyList(),
                                            )
                                        )
                                    }
                                }

                                // The home tab is inserted at index 0 after the forms tab is
                                // added, so at this point it leads the list.
                                if (school.stateDetails.isDisplayHomeTab) {
                                    if (!any { it.tab == DiningTab.HOME }) {
                                        val id = generateUniqueId(nextTabId)
                                        nextTabId.add(id)

                                        add(
                                            0,
                                            DiningState(
                                                id = id,
                                                schoolId = school.id,
                                                name = resourceProvider.getString(R.string.home),
                                                type = DiningTab.HOME.name.lowercase(),
                                                items = emptyList(),
                                            )
                                        )
                                    }
                                }

                                // A combined feed is added only when none exists yet and a
                                // LIVE_FEED or NEWS section is present; without one, nothing is
                                // added here.
                                if (school.stateDetails.isDisplayValsaLinTab) {
                                    if (!any { it.tab == DiningTab.COMBINED_FEED }) {
                                        val newsId = firstOrNull {
                                            it.tab == DiningTab.LIVE_FEED ||
                                                    it.tab == DiningTab.NEWS
                                        }?.id

                                        if (newsId != null) {
                                            // With a home tab the combined feed takes the place of the news tabs,
                                            // otherwise it is put first
                                            val newsIndex = if (school.stateDetails.isDisplayHomeTab) {
                                                // The index is read before the news tabs are
                                                // removed, so the feed lands where the first of them
                                                // was: [Home, News, LiveFeed, Forms] gives index 1,
                                                // leaves [Home, Forms] and becomes [Home, Feed,
                                                // Forms].
                                                indexOfFirst {
                                                    it.tab == DiningTab.LIVE_FEED ||
                                                            it.tab == DiningTab.NEWS
                                                }.also {
                                                    removeAll { section ->
                                                        section.tab == DiningTab.LIVE_FEED ||
                                                                section.tab == DiningTab.NEWS
                                                    }
                                                }
                                            } else {
                                                0
                                            }

                                            // On the home path the news tabs are already gone, so
                                            // the check below fails and the feed reuses newsId. On
                                            // the index-0 path they remain, so a fresh id is drawn
                                            // to keep ids distinct.
                                            add(
                                                index = newsIndex,
                                                element = DiningState(
                                                    id = if (
                                                        isNotEmpty() &&
                                                        (
                                                                any {
                                                                    it.tab == DiningTab.LIVE_FEED ||
                                                                            it.tab == DiningTab.NEWS
                                                                }
                                                                )
                                                    ) {
                                                        generateUniqueId(nextTabId).also { nextTabId.add(it) }
                                                    } else {
                                                        newsId
                                                    },
                                                    schoolId = school.id,
                                                    name = resourceProvider.getString(R.string.feed),
                                                    type = DiningTab.COMBINED_FEED.name.lowercase(),
                                                    items = emptyList(),
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                                .let { tabs ->
                                    if (tabs.isEmpty()) {
                                        // Null here makes mapNotNull drop the school.
                                        null
                                    } else {
                                        when (tabs) {
                                            // The rebuilt list is compared by equality with the
                                            // original sections, so a school whose tabs came out
                                            // identical is kept as the same instance instead of
                                            // being copied.
                                            availableSections ->
                                                // Sections unchanged
                                                school

                                            else ->
                                                // Replace the sections with the rebuilt list
                                                school.copy(
                                                    sections = tabs
                                                )
                                        }
                                    }
                                }
                        }

                // Returning here skips the save, so a fetch that leaves no usable school stores
                // nothing.
                if (mappedSchools.isEmpty()) {
                    return ApiFailure()
                }

                // Sorting by name before saving means the default fallback below picks the
                // alphabetically first school: for names [Oak, Elm] with no default, Elm's id is
                // set.
                mappedSchools
                    .sortedBy { it.name }
                    .let { schools ->
                        repository.save(schools)
                        if (!schools.any { it.isDefault }) {
                            // first() cannot fail here because the empty case returned above.
                            setSchoolFavourite.setDefaultSchoolId(schools.first().id, true)
                        }
                    }

                return Success(Unit)
            }
            else -> ApiFailure()
        }
    }

    companion object {
        /**
         * Redraws until the value is absent from ids. It does not record the result, so each
         * caller adds the id to nextTabId itself.
         */
        private fun generateUniqueId(
            ids: List<Long>,
        ): Long {
            // Draw random ids until one is not already taken
            var id: Long
            do {
                id = Random.nextLong()
            } while (id in ids)
            return id
        }

        /**
         * Returns null for sections with a negative id or an UNKNOWN or SETTINGS tab; otherwise it
         * removes items with a negative id and orders the rest by id.
         */
        private fun filterSchoolSections(section: DiningState) =
            if (section.id < 0L || section.tab in listOf(
                    DiningTab.UNKNOWN,
                    DiningTab.SETTINGS
                )){
                null
            } else {
                // The original section is returned when the filtered, sorted items equal the
                // current ones, so untouched sections need no copy.
                section.items.mapNotNull { dish ->
                    if (dish.id < 0L) {
                        null
                    } else {
                        dish
                    }
                }
                    .sortedBy { it.id }
                    .let { items ->
                        if (items == section.items) section else section.copy(items = items)
                    }
            }
    }
}
