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

/**
 * Holds the fixed views of a screen with two floating buttons and two lists. It has no variables,
 * so only view references live here.
 */
public abstract class FabListScreenBindingBase extends ViewDataBinding {

  /**
   * Argument order must match the slot order the subclass passes; the parameter names do not
   * follow the slot numbers.
   */
  public FabListScreenBindingBase(View _root, FloatingActionButton fabOne, FloatingActionButton fabTwo, AppCompatCheckedTextView materialsTileCheckbox, ConstraintLayout materialsTile, LinearLayoutCompat materialsTileLinearLayout, RecyclerView materialsTileRv, RecyclerView materialsTileRv2, AppCompatTextView materialsTileX, AppCompatTextView materialsTileY, AppCompatTextView materialsTileZ, AppCompatTextView materialsTileZ2, MaterialTextView materialsTileZ3, View phoneHr, View phoneHr2) {
    // No local fields are observed.
    super((Object) null, _root, 0);
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.materialsTileCheckbox = materialsTileCheckbox;
    this.materialsTile = materialsTile;
    this.materialsTileLinearLayout = materialsTileLinearLayout;
    this.materialsTileRv = materialsTileRv;
    this.materialsTileRv2 = materialsTileRv2;
    this.materialsTileX = materialsTileX;
    this.materialsTileY = materialsTileY;
    this.materialsTileZ = materialsTileZ;
    this.materialsTileZ2 = materialsTileZ2;
    this.materialsTileZ3 = materialsTileZ3;
    this.phoneHr = phoneHr;
    this.phoneHr2 = phoneHr2;
  }

  public final FloatingActionButton fabOne;

  public final FloatingActionButton fabTwo;

  public final AppCompatCheckedTextView materialsTileCheckbox;

  public final ConstraintLayout materialsTile;

  public final LinearLayoutCompat materialsTileLinearLayout;

  public final RecyclerView materialsTileRv;

  public final RecyclerView materialsTileRv2;

  public final AppCompatTextView materialsTileX;

  public final AppCompatTextView materialsTileY;

  public final AppCompatTextView materialsTileZ;

  public final AppCompatTextView materialsTileZ2;

  public final MaterialTextView materialsTileZ3;

  public final View phoneHr;

  public final View phoneHr2;
}
