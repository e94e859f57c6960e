/*
 * Data binding that keeps a news screen's toolbar title and subtitle in step with the view model's
 * currentSection and currentSchool LiveData. executeBindings reads the viewModel field, registers
 * each LiveData in its observed slot and writes the names into the toolbar. When either LiveData
 * changes, onFieldChange sets its dirty bit and the base class schedules another pass. Bit 1 is
 * school, bit 2 is section, and bit 8 is set by the constructor and invalidateAll.
 */
package app.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.school.model.School;
import app.school.model.SchoolSection;
import news.list.NewsViewModel;

public final class ToolbarBinding extends BaseToolbarBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131361940, 2);
        viewsWithIds.put(2131363051, 3);
        viewsWithIds.put(2131363362, 4);
        viewsWithIds.put(2131362952, 5);
    }

    public ToolbarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewsWithIds));
    }

    private ToolbarBinding(View view, Object[] bindings) {
        // The app bar (bindings[2]) is looked up but not kept in any field.
        super(view, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[3], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.coordinator.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String subtitle;
        String title;
        LiveData schoolData;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewsViewModel newsViewModel = this.viewModel;
        LiveData sectionData = null;
        // 15 covers bits 1, 2, 4 and 8, 13 is 1|4|8 and 14 is 2|4|8, so a school change reaches
        // only the subtitle and a section change only the title.
        if ((15 & dirty) != 0) {
            if ((dirty & 13) != 0) {
                if (newsViewModel != null) {
                    schoolData = newsViewModel.currentSchool;
                } else {
                    schoolData = null;
                }
                // Registers schoolData in slot 0 and replaces whatever that slot observed before;
                // with no view model it passes null, which drops the observation.
                updateLiveDataRegistration(0, schoolData);
                // A LiveData that holds no value yet gives a null School, and so a null subtitle.
                School feedUiState = schoolData != null ? (School) schoolData.getValue() : null;
                subtitle = feedUiState != null ? feedUiState.getName() : null;
            } else {
                subtitle = null;
            }
            if ((dirty & 14) != 0) {
                if (newsViewModel != null) {
                    sectionData = newsViewModel.currentSection;
                }
                updateLiveDataRegistration(1, sectionData);
                SchoolSection diningState = sectionData != null ? (SchoolSection) sectionData.getValue() : null;
                if (diningState != null) {
                    title = diningState.getName();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            subtitle = null;
            title = null;
        }
        // Example: a school change sets dirty = 1. Since 1 & 13 = 1 the subtitle is set, and since
        // 1 & 14 = 0 the toolbar keeps its current title.
        if ((dirty & 13) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((dirty & 14) != 0) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is currentSection: fieldId 0 sets bit 2 and returns true, so a rebind follows,
        // while any other id or slot returns false.
        if (localFieldId != 0) {
            boolean z = false;
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
                z = true;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
            }
            return z;
        }
        LiveData liveData = (LiveData) object;
        return onCurrentSchoolChange(fieldId);
    }

    /**
     * Handles changes in slot 0: fieldId 0 sets bit 1 under the lock and returns true, and any
     * other id leaves the flags as they are.
     */
    public final boolean onCurrentSchoolChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
}
