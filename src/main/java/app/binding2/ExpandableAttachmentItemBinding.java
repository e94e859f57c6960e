/*
 * Concrete binding for the expandable announcement card. mapBindings collects thirteen views; the
 * constructor passes ten to the base class, keeps a chevron view itself, clears the tags of the
 * tagged views and schedules a first bind. executeBindings reads viewModel, loads the author's
 * avatar into leadingIcon, writes the author name and the date into titleView and dateView, and
 * hides chevronView when there are no attachments. The dirtyFlags word, accessed under
 * synchronized (this), decides whether a pass touches the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import adapters.BindingAdapters;

import streams.ui.AnnouncementUI;
import streams.ui.AuthorUI;

public final class ExpandableAttachmentItemBinding extends ExpandableAttachmentBinding {
    /**
     * Gives mapBindings the slot for each keyed view. The tagged card, leadingIcon, titleView,
     * dateView and chevron take slots 0 to 4.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Kept here because the base class has no field for it; only its visibility is bound.
     */
    public final ImageView chevronView;
    /**
     * Holds -1 only until the constructor sets it to 4.
     */
    public long dirtyFlags = -1;

    public ExpandableAttachmentItemBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 13, null, viewIdMap));
    }

    private ExpandableAttachmentItemBinding(View rootView, Object[] bindings) {
        super(rootView, (ExpandableAttachmentList) bindings[11], (RecyclerView) bindings[10], (LinearLayout) bindings[9], (MaterialButton) bindings[6], (ImageView) bindings[1], (ImageView) bindings[12], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[8], (ExpandableTextView) bindings[7]);
        // 13 views collected; slots 5 to 12 come from viewIdMap.
        // The chip is looked up but not bound to any data.
        Chip chip = (Chip) bindings[5];
        this.leadingIcon.setTag((Object) null);
        ((MaterialCardView) bindings[0]).setTag((Object) null);
        this.chevronView = (ImageView) bindings[4];
        this.chevronView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.dateView.setTag((Object) null);
        setRootTag(rootView);
        synchronized (this) {
            // 4 is one of the bits in mask 5 (4 plus 1) that executeBindings tests, so the first
            // pass binds all four views even while viewModel is null.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags together means invalidations during this pass survive
            // for the next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnnouncementUI viewModel = this.viewModel;
        int visibility = 0;
        String imageUrl = null;
        String subtitle;
        String name;
        if ((5 & dirty) != 0) {
            AuthorUI author;
            boolean isTrue;
            if (viewModel != null) {
                author = viewModel.getAuthor();
                // When viewModel is set, getAttachments() must return a non-null collection,
                // because isEmpty is called on it directly.
                isTrue = !viewModel.getAttachments().isEmpty();
                subtitle = viewModel.getDate();
            } else {
                isTrue = false;
                subtitle = null;
                author = null;
            }
            if (author != null) {
                imageUrl = author.getAvatar();
                name = author.getName();
            } else {
                name = null;
            }
            int dynamic = isTrue ? 1 : 0;
            if ((dirty & 5) != 0) {
                dirty |= dynamic != 0 ? 16 : 8;
            }
            // Example: two attachments give dynamic 1, so visibility stays 0 (View.VISIBLE). No
            // attachments, or a null viewModel, give 0, so visibility becomes 8 (View.GONE).
            if (dynamic == 0) {
                visibility = 8;
            }
        } else {
            name = null;
            subtitle = null;
            imageUrl = null;
        }
        if ((dirty & 5) != 0) {
            // setContentDescription needs API level 4, so older builds get text, image and
            // visibility but no descriptions.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.leadingIcon.setContentDescription(name);
                this.titleView.setContentDescription(name);
                this.dateView.setContentDescription(subtitle);
            }
            // The avatar URL and name come from getAuthor(), so a null author passes null for
            // both.
            BindingAdapters.loadImage(this.leadingIcon, imageUrl, name, null, null, null);
            this.chevronView.setVisibility(visibility);
            BindingAdapters.setText(this.titleView, name);
            BindingAdapters.setText(this.dateView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has zeroed the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362124, 5);
        sparseIntArray.put(2131362001, 6);
        sparseIntArray.put(2131363438, 7);
        sparseIntArray.put(2131363419, 8);
        sparseIntArray.put(2131361966, 9);
        sparseIntArray.put(2131361963, 10);
        sparseIntArray.put(2131361961, 11);
        sparseIntArray.put(2131363016, 12);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // -1 includes bits 1 and 4, so the next pass rebinds all four views.
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so viewModel must be assigned through the field.
        return false;
    }
}
