/*
 * Binds a section element row. The constructor maps six slots, passes the expandable text view and
 * the description view to the base class, clears their binding tags and queues a full bind with
 * bit 0x2. executeBindings takes the pending bits under a lock. When mask 0x3 matches, it puts the
 * state's title into the expandable view as both its text and its content description, and the
 * subtitle into descriptionText.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core.ui.customviews.ExpandableTextView;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class ExpandableTextBindingImpl extends ExpandableTextBinding  {

    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public ExpandableTextBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 6, null, viewIdMap));
    }

    private ExpandableTextBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (ExpandableTextView) bindings[2], (TextView) bindings[1]);
        // Slots 0 to 2 are bound by tag and slots 3 to 5 come from viewIdMap.
        // titleContainer, labelText and divider are read but not stored.
        ConstraintLayout titleContainer = (ConstraintLayout) bindings[4];
        AppCompatTextView labelText = (AppCompatTextView) bindings[5];
        View divider = (View) bindings[3];
        ExpandableTextView expandableText = (ExpandableTextView) bindings[2];
        TextView descriptionText = (TextView) bindings[1];


        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.expandableText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        ItemWithKey state = expandableState;
        String subtitle = null;
        String title = null;
        // Bit 0x2 from the constructor or invalidateAll gives 0x2 & 0x3 = 0x2, so the writes run;
        // with a null state, every value written is null.
        long dirty = flags & 0x3L;
        if ((dirty != 0) && state != null) {
            subtitle = state.subtitle;
            title = state.title;
        }
        if (dirty != 0) {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // Setting the content description from title gives accessibility services the same
            // text the view shows.
            if(sdkInt >= 4) {
                String contentDescription = title;
                expandableText.setContentDescription(contentDescription);
                }
            expandableText.setExpandableText(title);
            BindingAdapters.setText(this.descriptionText, subtitle);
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
        viewIdMap.put(2131362989, 3);
        viewIdMap.put(2131362209, 4);
        viewIdMap.put(2131362865, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; expandableState has to be assigned directly and followed by
        // invalidateAll for the views to change.
        return false;
    }
}
