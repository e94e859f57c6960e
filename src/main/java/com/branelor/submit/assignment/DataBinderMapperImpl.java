/*
 * Maps an integer key and a root view to one of six assignment-screen binding classes, refusing
 * views whose tag does not match the expected layout string. b converts the key through the static
 * layoutIds table to a case number from 1 to 6, checks the tag, and calls the binding's
 * one-argument constructor. a returns three further mapper instances, c only checks the first view
 * of an array for a tag, and d turns a string into an int via AssignmentLayoutIdLookup.keys. The
 * table is written once in the static initializer and is shared read-only by b and c.
 */
package com.branelor.submit.assignment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import assignmentbinding.AssignmentAttachmentListItemBinding;
import assignmentbinding.PreviewGoogleClassroomFragmentBinding;
import assignmentbinding.SubmissionHistoryFragmentBinding;
import assignmentbinding.SubmissionHistoryListItemBinding;
import assignmentbinding.SubmitAssignmentFragmentBinding;
import assignmentbinding.ViewAssignmentFragmentBinding;

import app.assignment.AssignmentLayoutIdLookup;

import java.util.ArrayList;
import java.util.List;

import text.IntMath;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers 1 to 6 keyed by integer; an absent key reads back as 0, which b and c treat as
     * a key this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 6 matches the six entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131558437, 1);
        sparseIntArray.put(2131558683, 2);
        sparseIntArray.put(2131558739, 3);
        sparseIntArray.put(2131558740, 4);
        sparseIntArray.put(2131558741, 5);
        sparseIntArray.put(2131558751, 6);
    }

    @Override
    public final List a() {
        // Each call returns a new list with the base-adapters, attachments and core UI mappers, in
        // that order.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.attachments.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int i10) {
        // For example, key 2131558740 gives 4 and leads to the submission_history_list_item check;
        // key 2131558437 gives 1 and leads to assignment_attachment_list_item.
        int i11 = layoutIds.get(i10);
        if (i11 > 0) {
            Object tag = view.getTag();
            // Only keys found in layoutIds reach this tag check, so untagged views with unknown
            // keys still get null instead of an exception.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (i11) {
                case 1:
                    // The tag must equal this exact string; any other value, including a
                    // non-String tag, lands in the IllegalArgumentException below.
                    if ("layout/assignment_attachment_list_item_0".equals(tag)) {
                        return new AssignmentAttachmentListItemBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for assignment_attachment_list_item is invalid. Received: ", tag));
                case 2:
                    if ("layout/preview_google_classroom_fragment_0".equals(tag)) {
                        return new PreviewGoogleClassroomFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for preview_google_classroom_fragment is invalid. Received: ", tag));
                case 3:
                    if ("layout/submission_history_fragment_0".equals(tag)) {
                        return new SubmissionHistoryFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for submission_history_fragment is invalid. Received: ", tag));
                case 4:
                    if ("layout/submission_history_list_item_0".equals(tag)) {
                        return new SubmissionHistoryListItemBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for submission_history_list_item is invalid. Received: ", tag));
                case 5:
                    if ("layout/submit_assignment_fragment_0".equals(tag)) {
                        return new SubmitAssignmentFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for submit_assignment_fragment is invalid. Received: ", tag));
                case 6:
                    if ("layout/view_assignment_fragment_0".equals(tag)) {
                        return new ViewAssignmentFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for view_assignment_fragment is invalid. Received: ", tag));
            }
        }
        // Reached only when the key is missing from layoutIds.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] viewArr, int i10) {
        // No binding is ever built here: an empty array gives null, a known key with an untagged
        // first view throws, and every other case gives null.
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
        // A null string or a key missing from AssignmentLayoutIdLookup.keys yields 0; a found
        // value must be an Integer or the cast fails.
        if (str == null || (num = (Integer) AssignmentLayoutIdLookup.keys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
