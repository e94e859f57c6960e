/*
 * Keeps the current search query and school id and builds a StaffPagingSource from them on demand.
 */
package app.coroutine.sync

import app.schools.mapping.Mapper
import usecases.GetStaffMembersUseCase
import usecases.SearchStaffMembersUseCase

class StaffSearchPager(
    private val staffUIDataMapper: Mapper,
    private val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    private val getStaffMembersUseCase: GetStaffMembersUseCase,
) {

    var searchQuery: String? = null
    var schoolId: Long? = null

        var pagingSource: StaffPagingSource? = null
        /**
         * Each call builds a fresh source from the values set at that moment and stores it in
         * pagingSource. Set searchQuery and schoolId before calling, because an existing source
         * keeps the values it was built with.
         */
        var getPagingSource = {
                    pagingSource = StaffPagingSource(
                        staffUIDataMapper,
                        searchStaffMembersUseCase,
                        getStaffMembersUseCase,
                        schoolId,
                        searchQuery
                    )
            pagingSource!!
            }
}
