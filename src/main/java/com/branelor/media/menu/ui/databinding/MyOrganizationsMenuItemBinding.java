/*
 * Holds direct references to the organization item's name text and current-mark image, found once
 * by id when the binding is built; with no variables or observed fields, rebinding changes
 * nothing.
 */
package com.branelor.media.menu.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of my_organizations_menu_item (an organization in the sections menu's switcher): its
 * name and the mark of the current one. It has no variables, so only view references live here.
 */
public class MyOrganizationsMenuItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array: 1 for the name text and 2 for the
     * image, with slot 0 holding the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.organization_name_text, 1);
        sViewsWithIds.put(R.id.organization_current_image, 2);
    }

    public final MaterialTextView materialTextView;

    public final AppCompatImageView imageView;

    public MyOrganizationsMenuItemBinding(View root) {
        // The size 3 covers the root plus the two mapped views; a view whose id is absent from the
        // layout leaves its slot null.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private MyOrganizationsMenuItemBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.materialTextView = (MaterialTextView) bindings[1];
        this.imageView = (AppCompatImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tags the root so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, which is empty, so the pass it requests does no work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
