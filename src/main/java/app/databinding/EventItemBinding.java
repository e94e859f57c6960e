/*
 * Base binding for one event row. It keeps final references to the row's buttons, layouts, images
 * and texts, along with slots for an EventItem and a view model. Subclasses store the event and
 * view model and rebind, and bind creates the concrete EventItemBindingImpl for a row view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import eventdata.EventItem;
import app.calendar.events.CalendarEventsViewModel;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

public abstract class EventItemBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final ImageView avatarImage;
    public final ExpandableTextView descriptionText;
    public final TextView dateText;
    public final LinearLayout detailsLayout;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public EventItem mAdapter;
    public CalendarEventsViewModel mViewModel;
    public final ImageView iconImage;
    public final TextView locationText;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    /** The add-to-calendar button (the third), the row's details (shown expanded) and its labels. */
    public final MaterialButton bAddToCalendar;
    public final LinearLayout contentGroup;
    public final LinearLayout labelsLayout;

    /**
     * The arguments arrive in this order: three buttons, root layout, details layout, two images,
     * title, expandable description, then date, time, location and status texts.
     */
    public EventItemBinding(View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, ExpandableTextView expandableTextView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Null binding component and no observed-field slots, so this base class watches no
        // LiveData.
        super((Object) null, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.rootLayout = constraintLayout;
        this.detailsLayout = linearLayout;
        this.avatarImage = imageView;
        this.iconImage = imageView2;
        this.titleText = textView;
        this.descriptionText = expandableTextView;
        this.dateText = textView2;
        this.timeText = textView3;
        this.locationText = textView4;
        this.statusText = textView5;
        // Same object as thirdButton, just as contentGroup below is the same object as
        // detailsLayout; either name reaches one view.
        this.bAddToCalendar = materialButton3;
        this.contentGroup = linearLayout;
        // Read from the title text's parent at construction, so the cast throws ClassCastException
        // unless that parent is a LinearLayout, and a title with no parent gives null.
        this.labelsLayout = (LinearLayout) textView.getParent();
    }

    /** Binds a row to its view: the event_item layout's views. */
    public static EventItemBinding bind(View view) {
        return new EventItemBindingImpl(view);
    }

    public abstract EventItem getEvent();

    /** Implementations store the event and mark the binding dirty so the next pass rebinds. */
    public abstract void setEvent(EventItem event);

    /**
     * Returns the stored view model without triggering a rebind; it is null until something
     * assigns mViewModel.
     */
    public CalendarEventsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CalendarEventsViewModel calendarEventsViewModel);
}
