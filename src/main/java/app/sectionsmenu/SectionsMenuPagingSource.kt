package app.sectionsmenu

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.school.model.SchoolSection
import app.school.usecase.GetCurrentSchoolUseCase

/** The sections menu's list: the current school's sections, in the school's order, as one page. */
class SectionsMenuPagingSource(private val getCurrentSchool: GetCurrentSchoolUseCase) : PagingSource<Int, SchoolSection>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SchoolSection> =
        LoadResult.Page(getCurrentSchool().sections, null, null)

    override fun getRefreshKey(state: PagingState<Int, SchoolSection>): Int? = null
}
