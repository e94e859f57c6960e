/*
 * Turns a view plus an integer key into a data-binding object for the selection dialog layouts. b
 * first translates the key through the static layoutIds table into a case number from 1 to 5. It
 * then requires the view's tag to equal the one string expected for that case before it builds the
 * matching binding class. a supplies two further mapper instances, c handles arrays of views, and
 * d resolves a string through SelectionLayoutIdLookup.keys. layoutIds is filled once at class load
 * and is only read afterwards.
 */
package com.branelor.selectionbottomdialog;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ChatInputBindingImpl;
import app.databinding2.ItemCheckBindingImpl;
import app.databinding2.ItemCheckedBindingImpl;
import app.databinding2.ItemFooterBindingImpl;
import app.databinding2.ItemTextBindingImpl;

import selectionlayouts.SelectionLayoutIdLookup;

import text.IntMath;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key-to-case table read by b and c; SparseIntArray.get yields 0 for an absent key, so every
     * case number must stay above 0 to be told apart from a miss.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131558718, 1);
        sparseIntArray.put(2131558719, 2);
        sparseIntArray.put(2131558720, 3);
        sparseIntArray.put(2131558721, 4);
        sparseIntArray.put(2131558722, 5);
    }

    @Override
    public final List a() {
        // A fresh list is built on each call, holding the base-adapters mapper first and the core
        // UI mapper second.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int i10) {
        // For example, b(view, 2131558719) reads 2 here and takes the selection_dialog_done_button
        // branch; an unknown key reads 0 and falls through to the final null without looking at
        // the tag.
        int i11 = layoutIds.get(i10);
        if (i11 > 0) {
            Object tag = view.getTag();
            // A missing tag fails with RuntimeException before any case is chosen; a tag that is
            // present but unmatched fails inside its case with IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (i11) {
                case 1:
                    // equals is called on the literal, so a tag of another type or text just fails
                    // the match instead of throwing ClassCastException.
                    if ("layout/selection_dialog_0".equals(tag)) {
                        return new ChatInputBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for selection_dialog is invalid. Received: ", tag));
                case 2:
                    if ("layout/selection_dialog_done_button_0".equals(tag)) {
                        // Builds the done-button binding in place and schedules its first rebind.
                        Object viewIds = ItemFooterBindingImpl.viewIds;
                        // The result is indexed 0 to 2 with casts, so it needs at least three
                        // entries ordered as the LinearLayout, then two MaterialButtons; any other
                        // order throws ClassCastException.
                        Object[] bindings = ViewDataBinding.m(view, 3, ItemFooterBindingImpl.viewIds);
                        MaterialButton firstButton = (MaterialButton) bindings[1];
                        MaterialButton secondButton = (MaterialButton) bindings[2];
                        LinearLayout layout = (LinearLayout) bindings[0];
                        ItemFooterBindingImpl binding = new ItemFooterBindingImpl(view, secondButton, layout);
                        binding.dirtyFlags = -1L;
                        binding.layout.setTag(null);
                        view.setTag(2131362266, binding);
                        synchronized (binding) {
                            // This write replaces the -1 set just above and is made while holding
                            // the binding's own monitor, before q() is called.
                            binding.dirtyFlags = 2L;
                        }
                        binding.q();
                        return binding;
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for selection_dialog_done_button is invalid. Received: ", tag));
                case 3:
                    if ("layout/selection_dialog_list_header_0".equals(tag)) {
                        return new ItemTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for selection_dialog_list_header is invalid. Received: ", tag));
                case 4:
                    if ("layout/selection_dialog_list_item_0".equals(tag)) {
                        return new ItemCheckedBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for selection_dialog_list_item is invalid. Received: ", tag));
                case 5:
                    if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
                        return new ItemCheckBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for selection_dialog_radio_list_item is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] viewArr, int i10) {
        // An empty array yields null; otherwise the only effect is the RuntimeException for a key
        // found in layoutIds whose first view has no tag, and every path returns null.
        if (viewArr.length == 0) {
            return null;
        }
        if (layoutIds.get(i10) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int d(String str) {
        Integer num;
        // Returns 0 for a null string or one absent from SelectionLayoutIdLookup.keys; found
        // values are cast to Integer, so that map must hold Integer values.
        if (str == null || (num = (Integer) SelectionLayoutIdLookup.keys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
