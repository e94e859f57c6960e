package outcome

import androidx.annotation.StringRes

/**
 * An error to show: the message's string resource, and whether it has been shown.
 */
data class ErrorMessageResId(
    @StringRes val resId: Int,
    val handled: Boolean = false
)
