/*
 * Declares the staff row's view fields, its bindable staffMember and viewModel with abstract
 * setters, a plain position field, and a static inflate for the row layout. Callers should use the
 * setters, which let the concrete binding flag the change and rebind. Assigning the fields
 * directly sets no dirty bit.
 */
package ixdevio;

import app.staff.StaffViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.google.android.material.textview.MaterialTextView;

public abstract class StaffMemberBindingBase extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public StaffMemberBindingBase(View _root, ImageView avatarImage, ConstraintLayout container, MaterialTextView firstNameText, MaterialTextView lastNameText, MaterialTextView titleText) {
    super((Object) null, _root, 0);
    this.avatarImage = avatarImage;
    this.container = container;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.titleText = titleText;
  }

  /** A new row (layout staff_list_item), not attached to a parent. */
  public static StaffMemberBindingBase inflate(LayoutInflater inflater) {
    // DataBindingUtil picks the binding class registered for the layout. With a null parent, the
    // row root's layout attributes are not turned into layout parameters until a container adds
    // the row.
    return DataBindingUtil.inflate(inflater, com.branelor.media.staff.R.layout.staff_list_item, null, false);
  }

  public abstract void setStaffMember(StaffMemberUI staffMember);

  public StaffMemberUI staffMember;

  public abstract void setViewModel(StaffViewModel viewModel);

  public StaffViewModel viewModel;

  public final ImageView avatarImage;

  public final ConstraintLayout container;

  public final MaterialTextView firstNameText;

  public final MaterialTextView lastNameText;

  public final MaterialTextView titleText;

  /**
   * Has no setter or dirty bit; the click callback reads it at click time, so updating it needs no
   * rebind.
   */
  public int position;
}
