/*
 * Shows a date string as relative time. Every setText call parses the input with parseDate and
 * measures the gap to the current clock. It then picks a full date, a day label, a yesterday
 * phrase, hours, minutes or a last-minute phrase. The condensed flag, read from XML in init, swaps
 * in shorter resources or fallbackText, and input that does not parse is shown as given.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import config.AppConfig
import app.ui.controls.ViewUtils.dayText
import app.ui.controls.ViewUtils.fallbackText
import app.ui.controls.ViewUtils.formatDateOnly
import app.ui.controls.ViewUtils.formatTimeOnly
import app.ui.controls.ViewUtils.parseDate
import logging.Logger
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("ResourceType")
class TimeAgo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var condensed: Boolean = false

    init {
        if (attrs != null) {
            // The indices 0 and 1 read below follow the order of ATTRS, so that array and these
            // reads must change together.
            val a = context.obtainStyledAttributes(attrs, ATTRS)

            condensed = a.getBoolean(1, false)
            // The superclass constructor already ran the XML text through setText before condensed
            // was read, so the text is set again to format it in condensed form.
            if (condensed && a.hasValue(0))
                setText(a.getText(0))

            a.recycle()
        }
    }

    override fun setText(
        originalText: CharSequence?,
        type: TextView.BufferType?
    ) {
        var text: String? = null

        try {
            var timeText = originalText?.toString()

            // Blank input and the literal string "null" count as no date, so the input is shown as
            // given.
            if (timeText.isNullOrBlank() || timeText == "null")
                timeText = null

            if (timeText != null) {
                val serverDate = parseDate(timeText)

                // A null result leaves text null, so, as with a ParseException, the input is shown
                // unchanged.
                if (serverDate != null) {

                    val today = Date()
                    // A future date gives a negative span, and every branch test then fails down
                    // to the last-minute text.
                    val timeSpan = today.time - serverDate.time

                    // convert truncates, so a 50-hour span gives days 2, hours 50 and minutes
                    // 3000, and the branches below are tried from the largest unit down.
                    val timeAgoDays = TimeUnit.DAYS.convert(timeSpan, TimeUnit.MILLISECONDS)
                    val timeAgoHours = TimeUnit.HOURS.convert(timeSpan, TimeUnit.MILLISECONDS)
                    val timeAgoMinutes = TimeUnit.MINUTES.convert(timeSpan, TimeUnit.MILLISECONDS)

                    // The calendar is read only for hour, minute and AM/PM in the yesterday text,
                    // in the default time zone.
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = serverDate.time

                    // More than 365 whole days gives the date with year plus the time, and
                    // condensed mode uses fallbackText instead.
                    if (timeAgoDays > 365L && text.isNullOrBlank()) {
                        text = formatDateOnly(timeText, isDateTimeFormat = true, secondYear = true) + " at " +
                                formatTimeOnly(timeText, AppConfig.config().timeFormat)

                        if (condensed)
                            text = null

                        if (text == null)
                            text = fallbackText(timeText, false, 3)
                    } else if (timeAgoDays in 2L..365L && text.isNullOrBlank()) {
                        // A span of 2 to 365 whole days, for example 3 days, uses dayText.
                        text = dayText(timeText)

                        if (condensed)
                            text = null

                        if (text == null)
                            text = fallbackText(timeText, false, 3)
                    } else if (timeAgoDays == 1L && text.isNullOrBlank()) {
                        // The hour passed is the 12-hour value (1 to 12) alongside an AM/PM marker; the
                        // string resource decides how both are shown.
                        val minText = cal.get(Calendar.MINUTE)
                        val amPm: String = if (cal.get(Calendar.AM_PM) == Calendar.PM) {
                            "PM"
                        } else {
                            "AM"
                        }
                        // Exactly one whole day means 24 to 47 hours ago, and condensed mode shows
                        // the today resource instead.
                        text = context.getString(
                            R.string.fragment_announcement_list_all_yesterday,
                            cal.get(Calendar.HOUR).let { if (it == 0) 12 else it },
                            minText,
                            amPm
                        )

                        if (condensed)
                            text = null

                        if (text == null)
                            text = context.getString(R.string.fragment_announcement_list_all_today)


                    } else if (timeAgoHours >= 1L && text.isNullOrBlank()) {
                        // time_job_days_ago_short is "%dh", the hours form despite its name.
                        text = context.getString(
                            if (condensed) R.string.time_job_days_ago_short else R.string.fragment_announcement_list_all_hours_ago,
                            timeAgoHours
                        )
                    } else if (timeAgoMinutes in 2..59 && text.isNullOrBlank()) {
                        // This is reached only when hours is 0, because a 90-minute span already
                        // gave 1 in the hours branch.
                        text = context.getString(
                            if (condensed) R.string.time_hrs_ago_short else R.string.fragment_announcement_list_all_minutes_ago,
                            timeAgoMinutes
                        )
                    } else {
                        // This covers 0 or 1 minute and any negative span.
                        if (text.isNullOrBlank())
                            text =
                                context.getString(R.string.fragment_announcement_list_all_last_minute)
                    }
                }
            }
        } catch (e: ParseException) {
            // Only ParseException is caught, and text stays null afterwards.
            Logger.instance.log(e.stackTraceToString())
        }

        // When no relative text was built, the raw input is shown; a null input shows as empty
        // text.
        super.setText((if (text.isNullOrBlank()) null else text) ?: originalText, type)
    }

    companion object {
        @SuppressLint("ResourceType")
        val ATTRS = intArrayOf(
            android.R.attr.text,
            R.attr.condensed
        )
    }

}
