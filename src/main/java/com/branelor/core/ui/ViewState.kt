/*
 * The defaults describe an idle screen: not loading, no error, Loading label.
 */
package com.branelor.core.ui

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = R.string.Loading,
    val isError: Boolean = false
)
