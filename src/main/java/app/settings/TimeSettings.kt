package app.settings

import java.text.DateFormat
import java.text.SimpleDateFormat

/** The user's time display: [is24Hours] when the locale's short time pattern counts hours 0-23. */
data class TimeSettings(val is24Hours: Boolean) {
    companion object {
        fun current(): TimeSettings {
            val pattern = (DateFormat.getTimeInstance(DateFormat.SHORT) as? SimpleDateFormat)?.toPattern().orEmpty()
            return TimeSettings(pattern.contains('H') || pattern.contains('k'))
        }
    }
}
