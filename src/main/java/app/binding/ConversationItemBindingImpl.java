/*
 * Builds a ConversationItemBinding either from views passed in or by letting mapBindings find 12
 * views in an inflated own-message row. The id table maps eleven view ids to slots 1 to 11, with
 * the root at slot 0. The private constructor casts each slot and hands it to the direct
 * constructor. Nothing is bound from data: executeBindings only clears the dirty flags, and there
 * are no observed fields or variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

/**
 * Takes its views directly, or finds them by id in the chat thread's own-message row.
 */
public final class ConversationItemBindingImpl extends ConversationItemBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because no constructor sets it; only invalidateAll sets it, to -1, and
     * executeBindings clears it.
     */
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Read by the constructor that finds the views of the chat thread's own-message row.
        sparseIntArray.put(2131362919, 1);
        sViewsWithIds.put(2131362828, 2);
        sViewsWithIds.put(2131362756, 3);
        sViewsWithIds.put(2131362095, 4);
        sViewsWithIds.put(2131362023, 5);
        sViewsWithIds.put(2131361946, 6);
        sViewsWithIds.put(2131362559, 7);
        sViewsWithIds.put(2131363438, 8);
        sViewsWithIds.put(2131363173, 9);
        sViewsWithIds.put(2131362685, 10);
        sViewsWithIds.put(2131361998, 11);
    }

    /** Finds its views in the chat thread's own-message row by the ids above (the root is the message's container). */
    public ConversationItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private ConversationItemBindingImpl(View view, Object[] bindings) {
        // Examples of the slot casts: slot 1 goes to rvAttachments as a RecyclerView, slot 10 to
        // messageText and slot 0, the root, to messageContainer. A view of another type in a slot
        // throws ClassCastException here.
        this(view, (AppCompatTextView) bindings[10], (MaterialButton) bindings[6], (AppCompatTextView) bindings[8], (CardView) bindings[4],
                (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (AppCompatTextView) bindings[3],
                (CardView) bindings[2], (RecyclerView) bindings[1], (TimeAgo) bindings[9], (AppCompatTextView) bindings[11]);
        // Only this path tags the root with the binding; the public constructor that takes views
        // does not call setRootTag.
        setRootTag(view);
    }

    /**
     * Passes the given views straight on, with no lookup and no tag changes.
     */
    public ConversationItemBindingImpl(View view, AppCompatTextView messageText, MaterialButton actionButton, AppCompatTextView recyclerList, CardView card, ImageView iconFirst, ConstraintLayout messageContainer, ImageView ivMessageFailed, AppCompatTextView iconThird, CardView secondaryCard, RecyclerView rvAttachments, TimeAgo timeAgo, AppCompatTextView bInfo) {
        super(view, messageText, actionButton, recyclerList, card, iconFirst, messageContainer, ivMessageFailed, iconThird, secondaryCard, rvAttachments, timeAgo, bInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * There is nothing to push to the views; it only marks the binding clean, so
     * hasPendingBindings reports false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Sets every bit and requests a rebind, whose pass does no view work.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    /**
     * No variable exists, so every id is rejected.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
