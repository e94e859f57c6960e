/*
 * Binds the collapsing header screen. The constructor maps the layout into seventeen slots: the
 * root, titleText and nameText are found by binding tags (slots 0 to 2) and the rest by the ids in
 * viewIdMap (slots 3 to 16). It passes the slots to the base constructor, keeps slot 5 in
 * footerContainer, clears the binding tags and queues a full bind. executeBindings takes the
 * pending bits under a lock, then clears titleText and writes the form's name into nameText, each
 * write gated by its own mask.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.media.sytalix.details.models.FormV2UI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.survey.model.FormV2ViewModel;
import adapters.BindingAdapters;

public final class CollapsibleHeaderBindingImpl extends CollapsibleHeaderBinding  {

    /**
     * Pending-work bits, where 0x4 is the full-rebind bit; mask 0x5 gates titleText and mask 0x6
     * gates nameText, so bit 0x1 alone would touch only titleText and bit 0x2 alone only nameText.
     */
    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public CollapsibleHeaderBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 17, null, viewIdMap));
    }

    private CollapsibleHeaderBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (AppBarLayout) bindings[3], (AppCompatImageButton) bindings[6], (ImageView) bindings[8], (TextView) bindings[1], (CollapsingToolbarLayout) bindings[4], (ConstraintLayout) bindings[7], (LinearLayout) bindings[11], (TextView) bindings[13], (View) bindings[9], (TextView) bindings[2], (WaitProgress) bindings[16], (RecyclerView) bindings[15], (ExpandableTextView) bindings[14], (TextView) bindings[10]);
        AppBarLayout appBar = (AppBarLayout) bindings[3];
        AppCompatImageButton backButton = (AppCompatImageButton) bindings[6];
        ImageView headerImage = (ImageView) bindings[8];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[5];
        // Slot 5 is the footer's container; slot 7 is stored in the rootLayout field.
        this.footerContainer = rootLayout;
        ConstraintLayout collapsingContainer = (ConstraintLayout) bindings[7];
        LinearLayout detailsLayout = (LinearLayout) bindings[11];
        TextView subtitleText = (TextView) bindings[12];
        View descriptionDivider = (View) bindings[9];


        this.titleText.setTag(null);
        this.nameText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.setRootTag(rootView);
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = pendingFlags;
            // Taking and zeroing the bits inside the lock keeps a rebind that is requested
            // mid-pass for the next pass.
            pendingFlags = 0;
        }
        FormV2ViewModel state = headerState;
        String formName = null;
        // Example: after invalidateAll, flags is 0x4, so 0x4 & 0x5 and 0x4 & 0x6 are both nonzero
        // and both views are rewritten.
        long dirtyHeader = flags & 0x5L;
        long dirtyTitle = flags & 0x6L;
        if (dirtyTitle != 0) {
            FormV2UI form = null;
            // A null view model or a null form leaves formName null, and nameText is then given
            // null.
            if (state != null) {
                form = state.form;
                }
            if (form != null) {
                formName = form.getName();
                }
        }
        if (dirtyHeader != 0) {
            // titleText is always handed null here; no state value feeds it.
            BindingAdapters.setText(this.titleText, null);
        }
        if (dirtyTitle != 0) {
            BindingAdapters.setText(this.nameText, formName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(2131361940, 3);
        viewIdMap.put(2131362035, 4);
        viewIdMap.put(2131362036, 5);
        viewIdMap.put(2131362008, 6);
        viewIdMap.put(2131362037, 7);
        viewIdMap.put(2131362033, 8);
        viewIdMap.put(2131362300, 9);
        viewIdMap.put(2131363388, 10);
        viewIdMap.put(2131362184, 11);
        viewIdMap.put(2131362185, 12);
        viewIdMap.put(2131362186, 13);
        viewIdMap.put(2131363208, 14);
        viewIdMap.put(2131362925, 15);
        viewIdMap.put(2131362861, 16);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so headerState does not arrive through setVariable;
        // after the field is assigned directly, invalidateAll sets bit 0x4, which both masks
        // include.
        return false;
    }
}
