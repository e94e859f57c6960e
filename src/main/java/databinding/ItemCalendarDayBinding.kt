package databinding

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import calendar.CalendarDay
import calendar.CalendarViewModel
import com.branelor.calendar.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binding of one day of the calendar (layout item_calendar_day): its number, circled when it is
 * the selected date, in bold on today, with a dot when it has events. The bind* calls observe
 * [viewModel] for the life of the calendar view that holds the day (the nearest LifecycleOwner
 * above it, once attached); [day] is set on each bind.
 */
class ItemCalendarDayBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    private val dayText: TextView = root.findViewById<TextView>(R.id.calendar_day_text)!!
    private val eventDot: View = root.findViewById<View>(R.id.calendar_day_event_dot)!!
    lateinit var viewModel: CalendarViewModel
    private var selectedDate: String? = null
    private var eventDates: List<*> = emptyList<Any>()

    var day: CalendarDay? = null
        set(value) {
            field = value
            dayText.text = value?.text
            refresh()
        }

    /** Circles the day while it is the view model's selected date. */
    fun bindSelectedDate() = observe(viewModel.selectedDate) { selectedDate = it; refresh() }

    /** Dots the day while it is one of the dates with events. */
    fun bindEventDates() = observe(viewModel.uiState) { eventDates = it.orEmpty(); refresh() }

    /** Shows today's number in bold. */
    fun bindToday() {
        today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    /** A tap on a day of the month selects it: the view model reloads for that date. */
    fun bindClickListener() = root.setOnClickListener {
        val date = day?.yearMonthDay.orEmpty()
        if (date.isNotEmpty()) {
            viewModel.selectedDate.value = date
            viewModel.selectDate(date)
        }
    }

    private var today: String? = null

    private fun refresh() {
        val date = day?.yearMonthDay.orEmpty()
        dayText.isActivated = date.isNotEmpty() && date == selectedDate
        dayText.setTypeface(null, if (date.isNotEmpty() && date == today) Typeface.BOLD else Typeface.NORMAL)
        eventDot.visibility = if (date.isNotEmpty() && date in eventDates) View.VISIBLE else View.INVISIBLE
    }

    private fun <T> observe(data: LiveData<out T>, onChanged: (T?) -> Unit) {
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                var parent = v.parent
                while (parent != null && parent !is LifecycleOwner) parent = parent.parent
                (parent as? LifecycleOwner)?.let { owner -> data.observe(owner) { onChanged(it) } }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCalendarDayBinding =
            ItemCalendarDayBinding(inflater.inflate(R.layout.item_calendar_day, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
