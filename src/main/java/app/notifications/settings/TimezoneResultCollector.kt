/*
 * Turns a time zone API result into the view model's state. On success, each TimeZoneItem becomes
 * a TimezoneModel with a city name taken from AppConfig. An error or any other result leaves the
 * state unchanged.
 */
package app.notifications.settings

import util.CollectionUtils
import config.AppConfig
import api.ApiError
import api.ApiResult
import api.SuccessState
import com.branelor.auth.provider.repository.models.TimeZoneItem

internal fun handleTimezoneResult(result: ApiResult<*>, viewModel: TimeZoneViewModel) {
    if (result is SuccessState<*>) {
        viewModel.mutableState.value =
            (result.data as List<TimeZoneItem>? ?: emptyList()).map {
                TimezoneModel(
                    name = it.name ?: "",
                    offset = CollectionUtils.orZero(it.utcOffset),
                    city = AppConfig.cityName(it.canonicalName),
                )
            }
    }
    if (result is ApiError) {
        result.data as List<TimeZoneItem>?
    }
    if (result !is ApiError && result !is SuccessState<*>) {
        result.data as List<TimeZoneItem>?
    }
}
