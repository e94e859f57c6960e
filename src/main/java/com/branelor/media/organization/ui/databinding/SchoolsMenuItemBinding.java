/*
 * Holds the views of one schools menu row together with the row's school and view model, while
 * every binding hook is left empty. The setters only store their value, and nothing marks the
 * binding dirty, so setting a school changes no view.
 */
package com.branelor.media.organization.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

import model.FeedUiState;
import ui.schoolsmenu.SchoolsMenuViewModel;

/**
 * Data binding of schools_menu_item (a school of the schools menu): it holds the row's school and
 * the menu's view model; the adapter fills the views itself, so nothing is bound from them.
 */
public class SchoolsMenuItemBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 of the mapped array become the three view fields; the array has 4 entries.
     */
    private static final SparseIntArray idsMap = new SparseIntArray();
    static {
        idsMap.put(R.id.iv_school_avatar, 1);
        idsMap.put(R.id.tv_school_name, 2);
        idsMap.put(R.id.iv_fav_org, 3);
    }

    public final ImageView ivSchoolAvatar;
    public final TextView tvSchoolName;
    public final ImageView ivFavOrg;
    private FeedUiState school;
    private SchoolsMenuViewModel viewModel;

    public SchoolsMenuItemBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, idsMap));
    }

    /**
     * Unlike a bound row, this constructor calls no invalidateAll, so no first binding pass is
     * scheduled.
     */
    private SchoolsMenuItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ivSchoolAvatar = (ImageView) bindings[1];
        tvSchoolName = (TextView) bindings[2];
        ivFavOrg = (ImageView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    public FeedUiState getSchool() {
        return school;
    }

    /**
     * Stores the school for the adapter to read back through getSchool; no rebind follows.
     */
    public void setSchool(FeedUiState school) {
        this.school = school;
    }

    public SchoolsMenuViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SchoolsMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, as no setter records pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
