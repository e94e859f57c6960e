/*
 * Binds one staff member row. The avatar, first name, last name and title views are filled from
 * the member object. A click on the row container asks the view model to navigate to that member's
 * detail. setStaffMember and setViewModel store the value, set a dirty bit and request a rebind;
 * executeBindings then updates only the views its masks cover. The view model and position are
 * read when a click happens, not at bind time.
 */
package ixdevio;

import android.view.View;

import app.staff.StaffDetailAction;
import app.staff.StaffViewModel;
import adapters.BindingAdapters;

/**
 * Row binding whose clickCallback opens the member's sheet.
 */
public final class StaffMemberBinding extends StaffMemberBindingBase {
  public final View.OnClickListener clickCallback;

  /**
   * The constructor replaces -1 with 0x8, the first-bind bit. setStaffMember adds 0x2 and
   * setViewModel adds 0x4.
   */
  public long mDirtyFlags = -1L;

  public StaffMemberBinding(android.view.View root) {
    // With a null id table, all five slots come from the views' binding tags, from the container
    // at slot 0 to the title at slot 4.
    this(root, mapBindings(null, root, 5, null, null));
  }
  private StaffMemberBinding(android.view.View root, Object[] bindings) {

    super( root, (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    // Clears the binding tag on each of the five mapped views, including the container, which is
    // also the root.
    this.avatarImage.setTag(null);
    this.container.setTag(null);
    this.firstNameText.setTag(null);
    this.lastNameText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Built once, so the listener set on the first bind stays the same object.
    // app.ui.actions.ClickDispatcher's staff case (kind 13; R8-merged, not in the build).
    clickCallback = view -> {
        // Reads the fields when the click happens, so the latest position, view model and member
        // are used even if they were set after the last bind.
        StaffMemberBinding binding = this;
        int position = binding.position;
        StaffViewModel navigator = binding.viewModel;
        com.branelor.media.staff.ui.model.StaffMemberUI staffMember = binding.staffMember;
        // Does nothing while either the view model or the member is null.
        if (navigator != null && staffMember != null) {
            navigator.navigate(new StaffDetailAction(staffMember, position));
        }
    };
    synchronized(this) {
      // Only the first-bind bit is set, so the first executeBindings sets the texts, avatar and
      // click listener even before any member is assigned.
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
    return false;
  }

  @Override
  public final void setStaffMember(com.branelor.media.staff.ui.model.StaffMemberUI $$Value) {
    this.staffMember = $$Value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(app.staff.StaffViewModel $$Value) {
    this.viewModel = $$Value;
    synchronized(this) {
      // No mask in executeBindings tests bit 0x4, so a new view model changes no view; the click
      // callback reads it directly.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String staffMemberFirst = null;
    java.lang.String staffMemberLast = null;
    java.lang.String staffMemberAvatar = null;
    java.lang.String staffMemberTitle = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock means a setter call made during this pass is
      // kept for the next one.
      mDirtyFlags = 0;
    }
    com.branelor.media.staff.ui.model.StaffMemberUI staffMember = this.staffMember;

    // 0xa is the first-bind bit plus the member bit; either one reloads the four strings.
    if ((dirtyFlags & 0xaL) != 0) {



        // A null member leaves all four strings null, and the adapters below receive them that
        // way.
        if (staffMember != null) {
            // read staffMember.first
            staffMemberFirst = staffMember.getFirst();
            // read staffMember.last
            staffMemberLast = staffMember.getLast();
            // read staffMember.avatar
            staffMemberAvatar = staffMember.getAvatar();
            // read staffMember.title
            staffMemberTitle = staffMember.getTitle();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The third argument joins first and last name with a space, so X and Y give "X Y". It is
        // null when there is no member.
        BindingAdapters.bindAvatar(this.avatarImage, staffMemberAvatar, staffMember != null ? staffMemberFirst + " " + staffMemberLast : null, true, null, null);
        BindingAdapters.bindText(this.firstNameText, staffMemberFirst);
        BindingAdapters.bindText(this.lastNameText, staffMemberLast);
        BindingAdapters.bindText(this.titleText, staffMemberTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Runs only on the first bind and after invalidateAll; the listener object never changes,
        // so other passes leave it as it is.
        this.container.setOnClickListener(this.clickCallback);
    }
  }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which still reloads the member views through the 0xa mask.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
