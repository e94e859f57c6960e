/*
 * Binds a question that takes a date and a time in two fields, each opening its own Material
 * picker. bind first pushes the model into the data binding, then turns the stored date text into
 * UTC milliseconds for the date field and date picker, splits the stored time text into hour and
 * minute for the time picker, and attaches listeners. PickerClickListener both opens the time
 * picker and, on confirm, writes the chosen time back to the item. Last, each empty field gets its
 * own error when the view model lists the row in elementsLive.
 */
package app.sytalix.viewholders

import android.graphics.Color
import adapters.BindingViewHolder
import app.ui.binding3.DualTextFieldBaseBinding
import app.ui.binding3.FormFieldBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import config.AppConfig
import app.forms.coroutines.DatePickerDismissListener
import timber.log.Timber
import forms.EditFormState
import forms.ExpandableTextState
import util.CollectionUtils
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import androidx.appcompat.content.res.AppCompatResources

public final class DateTimeQuestionViewHolder(
    public val binding: DualTextFieldBaseBinding,
    public val viewModel: FormV2ViewModel
) : BindingViewHolder(binding) {

    public final fun bind(item: EditFormState, brandColor: String) {
        val dateTimeBinding = binding as FormFieldBinding
        dateTimeBinding.mItem = item
        // Marks the binding stale so executePendingBindings applies the new item at once, before
        // the manual view changes below.
        synchronized(dateTimeBinding) {
            dateTimeBinding.mDirtyFlags = dateTimeBinding.mDirtyFlags or 1L
        }
        dateTimeBinding.notifyPropertyChanged(14)
        dateTimeBinding.executePendingBindings()
        // ExpandableTextState entries are left out of the total
        val questionCount = viewModel.questionsFlow.value.count { it !is ExpandableTextState }
        val questionLabel = binding.titleText
        val text: String = String.format(
            itemView.context.getString(2132018005),
            item.position,
            questionCount
        )
        questionLabel.setText(text)
        binding.sectionIndicatorView.setVisibility(if (item.sectionHidden || !CollectionUtils.hasValue(item.sectionIndex)) 8 else 0)
        if (CollectionUtils.hasText(brandColor)) {
            binding.titleText.setTextColor(Color.parseColor(brandColor))
        }
        // Hour and minute stay 0 unless a saved time is parsed below.
        var timestamp: Long = 0L
        var hour = 0
        var minute = 0
        if (CollectionUtils.hasText(item.date)) {
            val savedDate: String = item.date
            // If the stored text is not in yyyy-MM-dd form the exception is only logged, the
            // calendar keeps the current time, and the field then shows today's day as seen in
            // UTC.
            val calendar = Calendar.getInstance()
            try {
                val parseFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                calendar.setTime(parseFormat.parse(savedDate))
            } catch (err: ParseException) {
                Timber.d(err.message ?: "")
            }
            // For a parsed date this is UTC midnight of that day, the form MaterialDatePicker
            // expects for a selection.
            timestamp = calendar.getTimeInMillis()
            val displayFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            // Parsing and formatting both use UTC, so the shown day matches the stored date.
            displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
            binding.emailInput.setText(displayFormat.format(timestamp))
        } else {
            timestamp = Calendar.getInstance().getTimeInMillis()
        }
        // Splits the stored "hours:minutes AM/PM" text into the picker's hour and minute
        if (CollectionUtils.hasText(item.time)) {
            val rawTime: String = item.time
            // An exact "PM" or "AM" after the first space maps the hour to 24-hour form; for
            // "3:45 PM" hour becomes 15 and minute 45, "12:10 PM" becomes 12 and "12:10 AM" 0.
            val hasMeridiem: Boolean = rawTime.substringAfter(" ") == "PM"
            // The text before the first colon must be digits, or parseInt throws
            // NumberFormatException.
            val timePart: String = rawTime.substringBefore(":")
            hour = Integer.parseInt(timePart)
            if (hasMeridiem) {
                hour = hour % 12 + 12
            } else if (rawTime.substringAfter(" ") == "AM") {
                hour = hour % 12
            }
            val afterColon: String = rawTime.substringAfter(":")
            // Without any space both substringAfter and substringBefore return their whole input,
            // so a 24-hour value such as 15:30 yields hour 15 and minute 30 with no AM/PM change;
            // the minute text must also be digits for parseInt.
            val minuteStr: String = afterColon.substringBefore(" ")
            minute = Integer.parseInt(minuteStr)
        }
        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        datePickerBuilder.setTitleText(binding.root.context.getString(2132017391))
        // Only a saved date is preselected; with none the picker starts with no day chosen.
        if (CollectionUtils.hasText(item.date)) {
            datePickerBuilder.setSelection(timestamp)
        }
        val datePickerDialog = datePickerBuilder.build()
        val dateListener = DatePickerDismissListener(2, DatePickedCallback(6, this))
        datePickerDialog.addOnPositiveButtonClickListener(dateListener)
        binding.emailInput.setOnClickListener(DatePickerClickListener(21, datePickerDialog, this))
        // TimeFormat 1 is the 24-hour clock and 0 the 12-hour one, so only a configured value of
        // exactly "24" gives the 24-hour dial.
        val amPmStyle: Int = if (AppConfig.instance().config().timeFormat == "24") 1 else 0
        val timePickerBuilder = MaterialTimePicker.Builder().setTimeFormat(amPmStyle)
        // The builder's time starts at zero and is overwritten only when a time is saved, so an
        // empty question opens the picker at midnight.
        if (CollectionUtils.hasText(item.time)) {
            // setHour takes the 24-hour value; the AM/PM period follows from it (12 or above is PM).
            timePickerBuilder.setHour(hour)
            timePickerBuilder.setMinute(minute)
        }
        val pickerTitle = binding.root.context.getString(2132018194)
        // The title goes into the picker's arguments before it is shown, because a fragment's
        // arguments cannot be changed once it is attached.
        if (pickerTitle != null) {
            timePickerBuilder.setTitleText(pickerTitle)
        }
        val timePicker = timePickerBuilder.build()
        // One picker instance serves both listeners: tag 0 on its positive button saves the chosen
        // time, and tag 1 on the time field shows the picker.
        val startTimeListener = PickerClickListener(timePicker, this, 0)
        timePicker.addOnPositiveButtonClickListener(startTimeListener)
        binding.passwordInput.setOnClickListener(
            PickerClickListener(timePicker, this, 1)
        )
        // A null list leaves errors, divider and background as an earlier bind set them.
        val listLiveData = viewModel.elementsLive.value as List<Any?>?
        if (listLiveData != null) {
            if (listLiveData.contains(ItemPosition(item, adapterPosition))) {
                val emailText = binding.emailInput.text
                // Each field is checked on its own, so a row missing only the time shows a single
                // error on the time box; a filled field is left as it is here.
                if (emailText == null || emailText.length == 0) {
                    if (CollectionUtils.hasText(brandColor)) {
                        binding.titleText.setTextColor(Color.parseColor(brandColor))
                        binding.emailLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.emailLayout.setError(binding.root.context.getString(2132017548))
                }
                val hourText = binding.passwordInput.text
                if (hourText == null || hourText.length == 0) {
                    if (CollectionUtils.hasText(brandColor)) {
                        binding.titleText.setTextColor(Color.parseColor(brandColor))
                        binding.passwordLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.passwordLayout.setError(binding.root.context.getString(2132017548))
                }
                binding.dividerTop.setVisibility(0)
                binding.containerLayout.setBackground(AppCompatResources.getDrawable(binding.root.context, 2131231434))
            } else {
                // An unhighlighted row clears both field errors.
                binding.emailLayout.setError(null)
                binding.passwordLayout.setError(null)
            }
        }
    }

    public companion object {
        @JvmField
        public val DEFAULT_INDEX: Int = 0
    }
}
