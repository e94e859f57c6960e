/*
 * Base binding for the calendar screen. The constructor passes in the screen's views once and
 * keeps them in final fields. A mutable CalendarEventsViewModel sits beside them, and the concrete
 * binding reads it on each binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calendar.events.CalendarEventsViewModel;

import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CalendarView calendarView;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView rvEventsList;
    public final android.widget.TextView tvEventsEmptyResults;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    /**
     * Neither final nor set by the constructor, so it stays null until assigned; the
     * implementation's null checks then bind empty titles.
     */
    public CalendarEventsViewModel viewModel;

    public CalendarFragmentBinding(View view, AppBarLayout appBarLayout, CalendarView calendarView, CoordinatorLayout coordinatorLayout, MaterialToolbar materialToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView, android.widget.TextView emptyResults) {
        // Null binding component and two observed-field slots, matching the slots 0 and 1 that the
        // implementation registers for the school and section LiveData.
        super((Object) null, view, 2);
        this.appBar = appBarLayout;
        this.calendarView = calendarView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = materialToolbar;
        this.rvEventsList = recyclerView;
        this.tvEventsEmptyResults = emptyResults;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = materialTextView;
    }
}
