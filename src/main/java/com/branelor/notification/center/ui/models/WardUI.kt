package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/**
 * A ward (student) an announcement or message is about; shown as "first last", and the first
 * ward's userId is used as search text.
 */
@Keep
data class WardUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
