package app.school.prefs

import app.preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow

/** The school choices that outlive the session: the default school and the favourite ones. */
interface SchoolPreferences {
    val store: PreferenceStore

    /** Id of the school opened at start; -1 when none is stored. */
    var defaultSchoolId: Long

    /** True once the user (not the app) chose the default school. */
    var isDefaultSchoolDefined: Boolean

    /** Ids of the schools the user marked favourite. */
    var favouriteSchoolIds: Set<Long>

    /** [defaultSchoolId] now and after each change. */
    fun observeDefaultSchoolId(): Flow<Long>

    /** [favouriteSchoolIds] now and after each change. */
    fun observeFavouriteSchoolIds(): Flow<Set<Long>>
}
