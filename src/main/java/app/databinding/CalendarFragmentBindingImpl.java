/*
 * Calendar-screen binding that tracks pending work in a bit mask. LiveData callbacks set bits.
 * executeBindings takes a copy of the mask and clears it under the object lock, then puts the
 * school name in the toolbar subtitle, the section name in the title and the view model into the
 * calendar view. Slot 0 observes the current school and slot 1 the current section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calendar.events.CalendarEventsViewModel;
import app.school.model.School;
import app.school.model.SchoolSection;

import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class CalendarFragmentBindingImpl extends CalendarFragmentBinding {
    /**
     * Maps each listed id to a view index from 3 to 8; the entries are filled once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the school LiveData changed and bit 2 the section LiveData; bits 4 and 8 are set
     * here only through invalidateAll. Guarded by this object's monitor.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361942, 3);
        sparseIntArray.put(2131361953, 4);
        sparseIntArray.put(2131363052, 5);
        sparseIntArray.put(2131362154, 6);
        sparseIntArray.put(2131363302, 7);
        sparseIntArray.put(2131362943, 8);
    }

    public CalendarFragmentBindingImpl(View view, AppBarLayout appBarLayout, CalendarView calendarView, CoordinatorLayout coordinatorLayout, MaterialToolbar materialToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView, android.widget.TextView emptyResults) {
        super(view, appBarLayout, calendarView, coordinatorLayout, materialToolbar, recyclerView, swipeRefreshLayout, materialTextView, emptyResults);
    }

    /**
     * Handles slot 0 (school); only field id 0 marks bit 1 and reports a change, so any other id
     * leaves the mask untouched.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        LiveData currentSchool;
        LiveData currentSection;
        long dirtyFlags;
        String str;
        String str2;
        // Copying and resetting under the lock means flags raised while binding runs start another
        // pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CalendarEventsViewModel calendarEventsViewModel = this.viewModel;
        String str3 = null;
        // 15 is 1|2|4|8, so any pending bit means at least one LiveData may need reading.
        if ((dirtyFlags & 15) != 0) {
            String currentSchoolName;
            // 13 is 1|4|8: the school text is recomputed for its own bit or the higher bits. E.g.
            // dirtyFlags 2 skips this block, and the subtitle keeps its old text.
            if ((dirtyFlags & 13) != 0) {
                currentSchool = calendarEventsViewModel != null ? calendarEventsViewModel.getCurrentSchool() : null;
                // Points slot 0 at the current LiveData, or clears it when that is null, so later
                // school changes reach onFieldChange.
                updateLiveDataRegistration(0, currentSchool);
                School feedUiState = currentSchool != null ? (School) currentSchool.getValue() : null;
                currentSchoolName = feedUiState != null ? feedUiState.getName() : null;
            } else {
                currentSchoolName = null;
            }
            // 14 is 2|4|8: the same rule for the section LiveData in slot 1.
            if ((dirtyFlags & 14) != 0) {
                currentSection = calendarEventsViewModel != null ? calendarEventsViewModel.getCurrentSection() : null;
                updateLiveDataRegistration(1, currentSection);
                SchoolSection diningState = currentSection != null ? (SchoolSection) currentSection.getValue() : null;
                if (diningState != null) {
                    str3 = diningState.getName();
                }
            }
            str = currentSchoolName;
            str2 = str3;
        } else {
            str = null;
            str2 = null;
        }
        // 12 is 4|8, so neither LiveData bit alone rebinds the calendar view; of the shown paths
        // only invalidateAll reaches it.
        if ((dirtyFlags & 12) != 0) {
            this.calendarView.setViewModel(calendarEventsViewModel);
        }
        // Each text is written under the same mask that computed it, so a null name clears the
        // toolbar text only when that source was refreshed.
        if ((dirtyFlags & 13) != 0) {
            this.toolbar.setSubtitle(str);
        }
        if ((dirtyFlags & 14) != 0) {
            this.toolbar.setTitle(str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData liveData = (LiveData) obj;
        return onChangeViewModel(fieldId);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // All ones makes every mask test in executeBindings pass, forcing a full rebind on the
            // next pass.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
