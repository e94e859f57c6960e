/*
 * After a successful result, saves the time zone and refreshes the view model; any other result
 * does nothing.
 */
package app.notifications.settings

import loadstate.ApiResult
import loadstate.SuccessState

internal class TimeZoneSaveCoroutine(private val viewModel: TimeZoneViewModel, private val timeZone: String?) {
    suspend operator fun invoke(value: ApiResult<*>) {
        if (value is SuccessState) {
            // Null is saved as an empty string.
            val tz = timeZone ?: ""
            viewModel.authRepository.timeZoneStore.save(tz)
            viewModel.onRefresh()
        }
    }
}
