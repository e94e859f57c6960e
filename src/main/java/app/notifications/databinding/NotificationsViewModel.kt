/*
 * Exposes the current school and section as LiveData, along with a cached stream of notification
 * pages.
 */
package app.notifications.databinding

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.notifications.NotificationsDataSourceFactory
import app.bindingadapters.GetCurrentSchoolUseCase
import app.notifications.NotificationsPagingSource
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel

class NotificationsViewModel(
    val notificationsDataSourceFactory: NotificationsDataSourceFactory,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {

    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()

    val currentSection = getCurrentSectionUseCase.observeSchools().asLiveData()

    /**
     * Pages of 20 load once fewer than 20 items remain past the visible edge, and the first load
     * asks for 50; cachedIn keeps the loaded pages for the life of viewModelScope, so a screen
     * that collects again reuses them instead of reloading.
     */
    val pagingData = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        // Copied from app/gallery/PagingSourceFactory.kt, case 16, its holder
        // being notificationsDataSourceFactory (first: the source, second: the current section).
        pagingSourceFactory = {
            NotificationsPagingSource(notificationsDataSourceFactory.notificationsSource, notificationsDataSourceFactory.getCurrentSectionUseCase)
        }
    ).flow.cachedIn(viewModelScope)
}
