package app.bindingadapters

import app.school.usecase.GetCurrentSchoolUseCase
import app.sectionsmenu.SectionsMenuPagingSource

/**
 * What the sections menu's paging source is made from ([first]: the school whose sections it
 * lists), and the last source made, which a school change invalidates.
 */
class DiningDataSourceFactory(val first: GetCurrentSchoolUseCase) {
    var source: SectionsMenuPagingSource? = null
}
