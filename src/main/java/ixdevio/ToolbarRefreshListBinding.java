/*
 * Shows a view model's school name as the toolbar subtitle and its section name as the toolbar
 * title, both taken from LiveData the binding observes. executeBindings registers each LiveData
 * under a local field id: 0 for school and 1 for section. When one emits, onFieldChange sets that
 * id's dirty bit, and the next pass updates only the matching toolbar text. The list, refresh
 * layout and empty-results text are mapped and cast but get no data here.
 */
package ixdevio;

import app.staff.StaffViewModel;
import app.school.model.School;
import app.school.model.SchoolSection;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;

public final class ToolbarRefreshListBinding extends ToolbarRefreshListBindingBase  {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids mapped to slots 2 to 6. Slot 0, the root, and slot 1, the toolbar, are not
    // in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361940, 2);
    sViewsWithIds.put(2131363052, 3);
    sViewsWithIds.put(2131362173, 4);
    sViewsWithIds.put(2131363466, 5);
    sViewsWithIds.put(2131362960, 6);
  }

  // bit 0: school, bit 1: section, bit 2: view model, bit 3: initial bind
  public long mDirtyFlags = -1L;

  public ToolbarRefreshListBinding(android.view.View root) {
    // Seven slots: the root, the toolbar and the five id-mapped views.
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }
  private ToolbarRefreshListBinding(android.view.View root, Object[] bindings) {

    super( root, (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        );
    // these views have no fields; the casts still check their types
    com.google.android.material.appbar.AppBarLayout appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[2];
    androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Both the 0xd and 0xe masks include 0x8, so the first pass sets the title and subtitle even
      // if no LiveData has emitted yet.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 is the school
    // LiveData and 1 is the section LiveData.
    switch (localFieldId) {
      case 0 : {
        LiveData viewModelSubtitle = (LiveData) object;
        return onChangeViewModelSubtitle(fieldId);
      }
      case 1 : {
        LiveData viewModelSubtitle1 = (LiveData) object;
        boolean changed = false;
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
          synchronized (this) {
            // Marks only the title side; the subtitle keeps its current text.
            mDirtyFlags |= 0x2L;
            changed = true;
          }
        }
        return changed;
      }
    }
    return false;
  }
  /**
   * Handles the school LiveData, local id 0. Only field id 0 sets bit 0x1 and reports a change;
   * any other id returns false.
   */
  public final boolean onChangeViewModelSubtitle(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String viewModelSchoolTitle = null;
    java.lang.String viewModelScreenTitle = null;
    LiveData viewModelSubtitle = null;
    LiveData viewModelSubtitle1 = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means an emission during this pass sets a bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    StaffViewModel viewModel = this.viewModel;
    SchoolSection viewModelSubtitleGetValue1 = null;
    School viewModelSubtitleGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is bits 0x8, 0x4 and 0x1. The school side runs on the first bind, on a view model bit
      // or on a school emission, but not on a section emission.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
              // read viewModel.school
              viewModelSubtitle = viewModel.getSchool();
          }
          // Registers the school LiveData under local id 0, replacing any earlier one. Without a
          // view model it passes null, which only unregisters.
          updateLiveDataRegistration(0, viewModelSubtitle);


          if (viewModelSubtitle != null) {
              // read viewModel.school.getValue()
              viewModelSubtitleGetValue = (School) viewModelSubtitle.getValue();
          }


          // A null view model, LiveData or value leaves the subtitle text null, which clears the
          // subtitle.
          if (viewModelSubtitleGetValue != null) {
              // read viewModel.school.getValue().name
              viewModelSchoolTitle = viewModelSubtitleGetValue.getName();
          }
      }
      // 0xe is bits 0x8, 0x4 and 0x2. A section emission sets 0x2; since 0x2 & 0xe = 0x2 while 0x2
      // & 0xd = 0, only the title is reloaded.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
              // read viewModel.section
              viewModelSubtitle1 = viewModel.getSection();
          }
          // Registers the section LiveData under local id 1 in the same way, so its changes reach
          // onFieldChange as case 1.
          updateLiveDataRegistration(1, viewModelSubtitle1);


          if (viewModelSubtitle1 != null) {
              // read viewModel.section.getValue()
              viewModelSubtitleGetValue1 = (SchoolSection) viewModelSubtitle1.getValue();
          }


          if (viewModelSubtitleGetValue1 != null) {
              // read viewModel.section.getValue().name
              viewModelScreenTitle = viewModelSubtitleGetValue1.getName();
          }
      }
    }
    // Uses the same masks as above, so each toolbar text is set only when its value was reloaded
    // in this pass.
    if ((dirtyFlags & 0xdL) != 0) {
        this.toolbar.setSubtitle(viewModelSchoolTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.toolbar.setTitle(viewModelScreenTitle);
    }
  }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to the first-bind bit only, so both toolbar texts are reloaded on the next
            // pass.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
