/*
 * Concrete binding for an announcement layout. The constructor collects views with
 * ViewDataBinding.mapBindings, hands thirteen of them to AttachmentsBindingBase, clears the tags
 * of the tagged views and schedules a first bind. executeBindings reads the public viewModel
 * field, takes the author's image and name plus the subtitle and status, and pushes them through
 * BindingAdapters into four views. A long dirtyFlags word, always accessed while synchronized on
 * this, records whether a pass must touch the views; the constructor and invalidateAll set it, and
 * executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;

import streams.ui.AnnouncementUI;
import streams.ui.AuthorUI2;

public final class AttachmentItemBinding extends AttachmentsBindingBase {
    /**
     * Tells mapBindings which slot each keyed view fills (slots 5 to 16). Slots 0 to 4 hold the
     * views found by their binding tags, which are the five whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, every bit set, but the constructor replaces it with 16 before the first pass.
     */
    public long dirtyFlags = -1;

    public AttachmentItemBinding(View rootView) {
        // 17 is the size of the bindings array, covering slots 0 to 16; every index cast below
        // must stay under it.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 17, null, viewIdMap));
    }

    private AttachmentItemBinding(View rootView, Object[] bindings) {
        super(rootView, (NestedScrollView) bindings[10], (RecyclerView) bindings[15], (RecyclerView) bindings[14], (LinearLayout) bindings[13], (ImageView) bindings[2], (AppCompatImageView) bindings[16], (TextView) bindings[8], (MaterialToolbar) bindings[6], (ImageView) bindings[12], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        TextView extraTextView = (TextView) bindings[7];
        View extraView = (View) bindings[9];
        // The argument order must match the base constructor's parameter order, not the index
        // order.
        // Tags used for binding lookup are cleared so they are not mistaken for binding tags
        // later.
        this.avatarView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.dateView.setTag((Object) null);
        this.authorView.setTag((Object) null);
        this.statusView.setTag((Object) null);
        // Stores this binding on the root view so data binding can find it again from that view.
        setRootTag(rootView);
        synchronized (this) {
            // 16 is one of the bits in mask 18 (16 plus 2) that executeBindings tests, so the
            // first pass binds all four views even while viewModel is still null.
            this.dirtyFlags = 16;
        }
        // Only schedules executeBindings; nothing is written to the views here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a change flagged while
            // this pass runs leaves new bits for the next pass instead of being wiped out.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnnouncementUI viewModel = this.viewModel;
        boolean isTrue = false;
        String imageUrl = null;
        String name;
        String subtitle;
        // With neither bit 2 nor bit 16 set, nothing is read from the view model and no view is
        // written.
        if ((18 & dirty) != 0) {
            AuthorUI2 author;
            String status;
            if (viewModel != null) {
                author = viewModel.author;
                subtitle = viewModel.subtitle;
                status = viewModel.status;
            } else {
                author = null;
                status = null;
                subtitle = null;
            }
            if (author != null) {
                imageUrl = author.imageUrl;
                name = author.name;
            } else {
                name = null;
            }
            // Example: a null status leaves false, flipped to true; an empty status gives true,
            // flipped to false; any other text gives true. A null view model therefore also ends
            // as true.
            if (status != null) {
                isTrue = status.isEmpty();
            }
            isTrue ^= true;
        } else {
            imageUrl = null;
            name = null;
            subtitle = null;
        }
        if ((dirty & 18) != 0) {
            // setContentDescription needs API level 4, so descriptions are skipped on older builds
            // while text, image and visibility still bind.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarView.setContentDescription(name);
                this.dateView.setContentDescription(name);
                this.authorView.setContentDescription(subtitle);
            }
            // The image URL and name both come from the author, so a null author passes null for
            // both. dateView shows the author name and authorView shows the subtitle, matching the
            // descriptions set above.
            BindingAdapters.loadImage(this.avatarView, imageUrl, name, null, null, null);
            BindingAdapters.setText(this.dateView, name);
            BindingAdapters.setText(this.authorView, subtitle);
            BindingAdapters.setVisible(this.statusView, isTrue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131361940, 5);
        sparseIntArray.put(2131363185, 6);
        sparseIntArray.put(2131363175, 7);
        sparseIntArray.put(2131363085, 8);
        sparseIntArray.put(2131363508, 9);
        sparseIntArray.put(2131361934, 10);
        sparseIntArray.put(2131363230, 11);
        sparseIntArray.put(2131363200, 12);
        sparseIntArray.put(2131361966, 13);
        sparseIntArray.put(2131361963, 14);
        sparseIntArray.put(2131361961, 15);
        sparseIntArray.put(2131363016, 16);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // -1 includes bits 2 and 16, so the next pass rebinds every view.
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so viewModel has to be assigned through the field itself.
        return false;
    }
}
