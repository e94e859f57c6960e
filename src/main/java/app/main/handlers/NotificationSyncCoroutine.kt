/*
 * When notifications are enabled and pendingSchoolId passes isValidId, makes that school current
 * and switches to the notifications tab; otherwise does nothing.
 */
package app.main.handlers

import school.DiningTab
import util.isValidId
import main.MainViewModel

internal suspend fun MainViewModel.notificationSyncCoroutine() {
            if (!uiState.value.notificationsEnabled) return
            if (isValidId(pendingSchoolId)) {
                setCurrentSchoolUseCase(pendingSchoolId)
                setCurrentSectionUseCase(DiningTab.NOTIFICATIONS)
            }
}
