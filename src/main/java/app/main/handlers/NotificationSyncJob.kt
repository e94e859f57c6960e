package app.main.handlers

import com.branelor.app.R
import dining.DiningTab
import main.MainViewModel
import outcome.Failure
import outcome.Success
import util.CollectionUtils

/**
 * Initializes the organization, then selects the pending school (if it still exists)
 * and opens its notifications section. The pending timestamp is cleared afterwards.
 */
suspend fun MainViewModel.notificationSyncJob() {
    // Nothing below runs unless organization initialization succeeds; a failure only posts a
    // message and leaves the pending timestamp untouched.
    when (initOrganizationUseCase.initialize()) {
        is Success -> {
            if (!CollectionUtils.isValid(pendingTimestamp)) return
            when (val result = getSchoolsUseCase.fetchSchools()) {
                is Success -> {
                    val match = result.data.find { it.id == pendingTimestamp }
                    if (match != null) {
                        // The school is switched only when the fetched list still contains it, so
                        // a removed school opens nothing.
                        setCurrentSchoolUseCase.setCurrentSchool(pendingTimestamp)
                        setCurrentSectionUseCase.setCurrentSection(DiningTab.NOTIFICATIONS.name.lowercase())
                    }
                }
                is Failure -> {}
            }
            // Cleared whether or not the fetch succeeded, so a pending value is acted on at most
            // once.
            pendingTimestamp = 0L
        }
        is Failure -> {
            messageLiveData.postValue(R.string.failed_login_initialization)
        }
    }
}
