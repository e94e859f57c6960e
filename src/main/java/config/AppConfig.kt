package config

import data.result.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import outcome.Outcome
import result.ApiResult
import java.util.Calendar

/**
 * Null-safe Boolean checks and result helpers that the shrinker merged into one holder; callers
 * reach it as AppConfig under several packages.
 */
object AppConfig {

    /** Display settings of the app; [timeFormat] is read by time formatting ("24" in it means 24-hour). */
    class Settings(val timeFormat: String)

    private val settings = Settings("12")

    /** The app's display settings: times are shown in 12-hour form. */
    @JvmStatic
    fun config(): Settings = settings

    /** The [pattern] of the date-time stamps the app sends (such as when a form was viewed or approved). */
    class DateFormat(val pattern: String)

    private val dateFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss")

    /** Stamps are local date and time, to the second, without a zone. */
    @JvmStatic
    fun dateFormat(): DateFormat = dateFormat

    /** The text, or empty for none (a stream post's date line). */
    @JvmStatic
    fun format(text: String?): String = text.orEmpty()

    /** The app's configuration: this holder. */
    @JvmStatic
    fun instance(): AppConfig = this

    /** The first day of the calendar's week ("sun", "mon" or "sat"): the device locale's, as the calendar's months are laid out. */
    fun firstDayOfWeek(): String = when (Calendar.getInstance().firstDayOfWeek) {
        Calendar.MONDAY -> "mon"
        Calendar.SATURDAY -> "sat"
        else -> "sun"
    }

    /** The city of a time zone's canonical name ("America/New_York": "New York"); empty for none. */
    @JvmStatic
    fun cityName(canonicalName: String?): String = canonicalName.orEmpty().substringAfterLast('/').replace('_', ' ')

    /** True only for a non-null true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** True for true or a missing value. */
    @JvmStatic
    fun isTrueOrNull(value: Boolean?): Boolean = value == null || value

    /** A missing value is false. */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /** A missing value is true. */
    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true

    /** True only for a non-null true. */
    @JvmStatic
    fun isEnabled(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isSuccess(response: ApiResponse<*>?): Boolean = response is data.result.Success<*>

    @JvmStatic
    fun isSuccess(outcome: Outcome<*>?): Boolean = outcome is Outcome.Success<*>

    @JvmStatic
    fun isSuccess(result: ApiResult<*>?): Boolean = result is result.SuccessState<*>

    @JvmStatic
    fun isFailure(response: ApiResponse<*>?): Boolean = response !is data.result.Success<*>

    @JvmStatic
    fun isFailure(outcome: Outcome<*>?): Boolean = outcome !is Outcome.Success<*>

    @JvmStatic
    fun isFailure(result: ApiResult<*>?): Boolean = result is result.ApiError<*>

    @JvmStatic
    fun <T> dataOrNull(response: ApiResponse<T>?): T? = (response as? data.result.Success<T>)?.data

    @JvmStatic
    fun <T> dataOrNull(outcome: Outcome<T>?): T? = (outcome as? Outcome.Success<T>)?.data

    @JvmStatic
    fun <T> dataOrNull(result: ApiResult<T>?): T? = (result as? result.SuccessState<T>)?.data

    /** The data of each successful outcome; failures are skipped. */
    @JvmStatic
    fun <T> successValues(flow: Flow<Outcome<T>>): Flow<T> =
        flow.filterIsInstance<Outcome.Success<T>>().map { it.data }

    /** The data of each successful outcome; failures are skipped. */
    @JvmStatic
    fun <T> successData(flow: Flow<Outcome<T>>): Flow<T> = successValues(flow)

    /** The data of each successful outcome; failures are skipped. */
    @JvmStatic
    fun <T> toFlow(flow: Flow<Outcome<T>>): Flow<T> = successValues(flow)
}
