package app.coroutine.sync

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.schools.mapping.Mapper
import com.branelor.media.staff.ui.model.StaffMemberUI
import config.AppConfig
import models.StaffPage
import outcome.Success
import usecases.GetStaffMembersUseCase
import usecases.SearchStaffMembersUseCase
import util.CollectionUtils

/** A staff member as the directory's list shows it. */
typealias StaffUI = StaffMemberUI

class StaffPagingSource(
    private val staffUIDataMapper: Mapper,
    private val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    private val getStaffMembersUseCase: GetStaffMembersUseCase,
    private val schoolId: Long?,
    private val searchQuery: String?,
) : PagingSource<Int, StaffUI>() {

    /**
     * Restarts at the page around the anchor: one past its prevKey, or one before its nextKey on
     * the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, StaffUI>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Page key closest to the anchor, derived from its neighbours' keys
            anchorPage?.prevKey?.let { it + 1 }
                ?: anchorPage?.nextKey?.minus(
                    1
                )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StaffUI> {
        // Pages are 1-based; a null key is the first load.
        val staffPage = params.key ?: 1
        val pageCount = params.loadSize
        val result = if (searchQuery.isNullOrEmpty()) {
            getStaffMembersUseCase(
                schoolId,
                staffPage,
                pageCount
            )
        } else {
            // Search passes neither the page nor a key, so every page requests the same search
            // results.
            // A search therefore ends after its first page (nextKey below).
            searchStaffMembersUseCase(searchQuery, schoolId, pageCount)
        }
        if (AppConfig.isFailure(result)) {
            return LoadResult.Error(Exception())
        }
        val response = (result as Success).data as StaffPage
        val staffList = staffUIDataMapper.mapList(response.staffMembers) as List<StaffUI>
        // Example: page 3 with loadSize 20 gives prevKey 2, itemsBefore 40, and nextKey null once
        // 3 reaches totalPages.
        return LoadResult.Page(
            data = staffList,
            prevKey = if (staffPage <= 1) null else staffPage - 1,
            nextKey = if (staffPage >= response.totalPages || !searchQuery.isNullOrEmpty()) null else staffPage + 1,
            itemsBefore = (CollectionUtils.orZero(if (staffPage <= 1) null else staffPage - 1)) * pageCount
        )
    }
}
