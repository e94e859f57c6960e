/*
 * Binds one calendar event to its row. The constructor finds the row's views and wires the three
 * buttons. setEvent stores the event and refreshes the views at once. A tap hands the view model a
 * (kind, event) pair. The view model is read only at tap time, so it can be set before or after
 * the event. The data-binding hooks below do nothing, so only setEvent changes what the row shows.
 */
package app.databinding;

import android.view.View;

import eventdata.EventItem;
import app.calendar.events.CalendarEventsViewModel;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.media.events.R;

/**
 * The event row's binding: shows [event]'s date, title, time (or "All day"), location and
 * description and details; the buttons hand the event
 * to the view model's actions (3 directions, 4 share, 5 add to calendar).
 */
public final class EventItemBindingImpl extends EventItemBinding {
    /**
     * Null until setEvent runs. While it is null, executeBindings leaves the views as they are and
     * taps are ignored.
     */
    private EventItem event;

    public EventItemBindingImpl(View view) {
        super(view, view.findViewById(R.id.event_directions_button), view.findViewById(R.id.event_share_button),
                view.findViewById(R.id.event_add_to_calendar_button), view.findViewById(R.id.event_root_layout),
                view.findViewById(R.id.event_details_layout), view.findViewById(R.id.event_avatar_image),
                view.findViewById(R.id.event_icon_image), view.findViewById(R.id.event_title_text),
                (ExpandableTextView) view.findViewById(R.id.event_description_text), view.findViewById(R.id.event_date_text),
                view.findViewById(R.id.event_time_text), view.findViewById(R.id.event_location_text),
                view.findViewById(R.id.event_status_text));
        firstButton.setOnClickListener(v -> act(3));
        secondButton.setOnClickListener(v -> act(4));
        thirdButton.setOnClickListener(v -> act(5));
    }

    /**
     * Drops the tap unless both a view model and an event are present, so a tap before binding has
     * no effect; kind is the 3, 4 or 5 the listeners pass.
     */
    private void act(int kind) {
        if (mViewModel != null && event != null) {
            mViewModel.getEventActions().setValue(new kotlin.Pair<>(kind, event));
        }
    }

    @Override
    public EventItem getEvent() {
        return event;
    }

    @Override
    public void setEvent(EventItem event) {
        this.event = event;
        executeBindings();
    }

    @Override
    public void setViewModel(CalendarEventsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        if (event == null) {
            return;
        }
        // Example: start "Mar 3" and end "Mar 5" give "Mar 3 - Mar 5"; an empty end, or one equal
        // to the start, leaves just "Mar 3".
        String date = event.getStartDateText();
        if (!event.getEndDateText().isEmpty() && !event.getEndDateText().equals(date)) {
            date = date + " - " + event.getEndDateText();
        }
        dateText.setText(date);
        titleText.setText(event.getTitle());
        timeText.setText(event.getAllDay() ? getRoot().getResources().getString(R.string.all_day) : event.getTimeText());
        locationText.setText(event.getLocation());
        locationText.setVisibility(event.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        // The description is HTML: Html.fromHtml drops the tags, and the text is trimmed before
        // the expandable view gets it.
        descriptionText.setExpandableText(android.text.Html.fromHtml(event.getDescription()).toString().trim());
        // Directions need both coordinates, so an empty latitude or an empty longitude hides the
        // button.
        firstButton.setVisibility(event.getLatitude().isEmpty() || event.getLongitude().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
