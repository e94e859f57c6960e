package app.main.handlers

import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch

internal suspend fun startupCoroutine(activity: MainActivity) {
            activity.mainViewModel.run {
                // Only when no section is loaded yet: wait for a school, then start the refresh
                if (currentSectionsState.current.value == null) {
                    waitAndSetSchool()
                    // Launched in viewModelScope, so the refresh check does not hold up the
                    // navigation below.
                    viewModelScope.launch {
                        sectionRefreshCheck()
                    }
                }
                // Read again after the wait, so a section current by now is also routed (while
                // the rooms view is off, as MainActivity.openSection: a push may have turned it on).
                currentSectionsState.current.value?.takeIf { !uiState.value.roomsVisible }?.let {
                    activity.navigateTo(it.config.route, null)
                }
            }
}
