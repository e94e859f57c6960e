/*
 * Holds typed references to fourteen views of one screen, set once in the constructor and exposed
 * as final fields for callers to use directly. The concrete binding passes the views in the order
 * of the constructor's parameters. Any reordering there must match the casts in the subclass.
 */
package cyvero;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FabListScreenBindingBase extends ViewDataBinding {

  public FabListScreenBindingBase(View _root, FloatingActionButton fabOne, FloatingActionButton fabTwo, AppCompatCheckedTextView checkedTextView, ConstraintLayout constraintRoot, LinearLayoutCompat linearLayout, RecyclerView recyclerView, RecyclerView sectionsRecyclerView, AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatTextView thirdTextView, AppCompatTextView fourthTextView, MaterialTextView titleText, View firstDivider, View secondDivider) {
    // A null binding component and zero observed local fields mean this layout tracks no LiveData
    // or observable values.
    super((Object) null, _root, 0);
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.checkedTextView = checkedTextView;
    this.constraintRoot = constraintRoot;
    this.linearLayout = linearLayout;
    // recyclerView and sectionsRecyclerView are two distinct lists, which the subclass passes from
    // slots 6 and 13.
    this.recyclerView = recyclerView;
    this.sectionsRecyclerView = sectionsRecyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.titleText = titleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  public final FloatingActionButton fabOne;

  public final FloatingActionButton fabTwo;

  public final AppCompatCheckedTextView checkedTextView;

  public final ConstraintLayout constraintRoot;

  public final LinearLayoutCompat linearLayout;

  public final RecyclerView recyclerView;

  public final RecyclerView sectionsRecyclerView;

  public final AppCompatTextView firstTextView;

  public final AppCompatTextView secondTextView;

  public final AppCompatTextView thirdTextView;

  public final AppCompatTextView fourthTextView;

  public final MaterialTextView titleText;

  /**
   * Typed as plain View, like secondDivider, so only View methods are available on it.
   */
  public final View firstDivider;

  public final View secondDivider;
}
