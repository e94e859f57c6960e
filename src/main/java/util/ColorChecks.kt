package util

import android.graphics.Color

/** True for a colour text that Color.parseColor accepts (such as "#2E7D32"); false for null or empty. */
fun String?.isValidColor(): Boolean =
    !this.isNullOrEmpty() && runCatching { Color.parseColor(this) }.isSuccess
