package app.calendar.events

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible

/**
 * An event row's details (event_item's event_details_layout, EventItemBinding.contentGroup): shown
 * only while activated, which EventsAdapter flips on a tap of the row.
 */
class EventDetailsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        isVisible = activated
    }
}
