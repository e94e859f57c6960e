/*
 * Turns inflated staff-screen views into their data-binding objects. A static table maps each of
 * four layout resources to a case number. getDataBinder looks the layout up, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId resolves a tag name to a resource id through a shared lookup. collectDependencies
 * lists the base adapters mapper as the other mapper to consult.
 */
package com.branelor.media.staff.ui;

import ixdevio.ButtonBinding;
import ixdevio.StaffMemberItemBinding;
import ixdevio.ToolbarRefreshListBinding;
import ixdevio.StaffMemberBinding;

import app.staff.LayoutIdLookup;

import com.branelor.media.staff.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;


import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout ids to internal binding indices.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // The capacity matches the four entries. Case numbers start at 1 because
        // SparseIntArray.get returns 0 for an absent key, which getDataBinder treats as an unknown
        // layout.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.staff_detail_button, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_element, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_list_item, 4);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(4);
        // The core-ui, gallery and selection-sheet mappers are not in the build (the selection
        // sheet's layouts are mapped by the app's mapper).
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // Example: a view inflated from R.layout.staff_list_item gives 4, its tag must equal
        // "layout/staff_list_item_0", and a StaffMemberBinding is returned. A layout not in the
        // table gives 0 and falls through to null.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            // For a known layout, a root without a tag is an error rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (i2) {
                case 1:
                    if ("layout/staff_detail_button_0".equals(tag)) {
                        // The root view is itself the MaterialButton, so one view serves as both
                        // root and button.
                        ButtonBinding buttonBinding = new ButtonBinding(view, (MaterialButton) view);
                        buttonBinding.mDirtyFlags = -1L;
                        // The layout tag is cleared from the button (the root view) once it has
                        // matched. The binding is then stored under the dataBinding id instead.
                        buttonBinding.button.setTag(null);
                        // Attach the binding to its root view.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, buttonBinding);
                        synchronized (buttonBinding) {
                            // The flags start with every bit set (-1) and are narrowed to bit 2
                            // under the binding's lock before invalidateAll is called.
                            buttonBinding.mDirtyFlags = 2L;
                        }
                        buttonBinding.invalidateAll();
                        return buttonBinding;
                    }
                    throw new IllegalArgumentException(("The tag for staff_detail_button is invalid. Received: " + tag));
                case 2:
                    if ("layout/staff_detail_element_0".equals(tag)) {
                        return new StaffMemberItemBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for staff_detail_element is invalid. Received: " + tag));
                case 3:
                    if ("layout/staff_fragment_0".equals(tag)) {
                        return new ToolbarRefreshListBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for staff_fragment is invalid. Received: " + tag));
                case 4:
                    if ("layout/staff_list_item_0".equals(tag)) {
                        return new StaffMemberBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for staff_list_item is invalid. Received: " + tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // Multi-root layouts never yield a binding. An empty array, an unknown layout, or a tagged
        // first view all give null; only an untagged first view of a known layout throws.
        if (viewArr.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null name, or a name absent from LayoutIdLookup.layoutIds, gives 0.
        if (str == null || (num = LayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Always returns null, whatever id is passed.
        return null;
    }
}
