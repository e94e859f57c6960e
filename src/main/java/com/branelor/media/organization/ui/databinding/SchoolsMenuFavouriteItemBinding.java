/*
 * Binds one row of a schools list: a school's name and favourite state flow from setSchool into
 * the views through a dirty bit. setSchool marks bit 1 and requests a rebind. executeBindings, run
 * later by the data binding runtime, takes and clears the bits under the instance lock and writes
 * the views. The view model is held for the row's code but takes no part in binding.
 */
package com.branelor.media.organization.ui.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.R;

import model.FeedUiState;
import ui.schoolsmenu.SchoolsMenuViewModel;

/**
 * Data binding of schools_menu_favourite_item (a school of the subscribe list): the school's name
 * and its favourite toggle are bound from the row's school.
 */
public class SchoolsMenuFavouriteItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots of the array that mapBindings fills. The constructor reads slots 1 to
     * 3, so the array size of 4 passed to mapBindings must stay above the highest slot.
     */
    private static final SparseIntArray idsMap = new SparseIntArray();
    static {
        idsMap.put(R.id.iv_school_avatar, 1);
        idsMap.put(R.id.tv_school_name, 2);
        idsMap.put(R.id.favourite_toggle, 3);
    }

    public final ImageView ivSchoolAvatar;
    public final TextView tvSchoolName;
    public final CheckBox favouriteToggle;
    private FeedUiState school;
    private SchoolsMenuViewModel viewModel;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to bit 1, the
     * only bit executeBindings reads.
     */
    private long dirtyFlags = -1L;

    public SchoolsMenuFavouriteItemBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, idsMap));
    }

    private SchoolsMenuFavouriteItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ivSchoolAvatar = (ImageView) bindings[1];
        tvSchoolName = (TextView) bindings[2];
        favouriteToggle = (CheckBox) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates schools_menu_favourite_item and binds it. */
    public static SchoolsMenuFavouriteItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.schools_menu_favourite_item, parent, attachToParent);
    }

    public FeedUiState getSchool() {
        return school;
    }

    /** The row's school: its name and favourite mark are shown at the next binding pass. */
    public void setSchool(FeedUiState school) {
        this.school = school;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public SchoolsMenuViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stored: no dirty bit is set and no rebind is requested, since executeBindings never
     * reads the view model.
     */
    public void setViewModel(SchoolsMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear happen together under the lock, so a setSchool arriving during this
        // pass sets a fresh bit and gets its own pass rather than being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            // A null school shows no name and an unchecked toggle.
            FeedUiState item = school;
            TextViewBindingAdapter.setText(tvSchoolName, item != null ? item.getName() : null);
            // Sets the toggle only when it differs, so an equal value calls no listener.
            CompoundButtonBindingAdapter.setChecked(favouriteToggle, item != null && item.isFavourite());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so a generic setVariable call leaves the row unchanged;
        // callers use setSchool and setViewModel instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
