/*
 * Binds a RecipientUI's avatar URL, names and placeholder colours to the avatar and name views of
 * a recipient row. The base class's setRecipient sets every dirty bit through invalidateAll, and
 * the constructor sets bit 2. executeBindings takes and clears the flags, reads all five values
 * once if bit 1 or bit 2 is set, then loads the avatar and the name text. The placeholder text
 * view in slot 3 gets no value here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

import adapters.BindingAdapters;

public final class RecipientItemBindingImpl extends RecipientItemBinding3 {

    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        // Only slot 3 is found by view id; slots 0 to 2 are found through the views' tags, which
        // are cleared below.
        sparseIntArray.put(2131363375, 3);
    }

    public RecipientItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, RecipientItemBindingImpl.viewIndexes));
    }

    private RecipientItemBindingImpl(View view, Object[] array) {
        super(view, (ImageView) array[1], (TextView) array[3], (TextView) array[2]);
        avatar.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        nameText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 forces a first pass before any recipient is set; that pass binds null names
            // and colour 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecipientUI mRecipient = super.mRecipient;
        int placeHolderFontColor = 0;
        String avatarUrl = null;
        String fullName = null;
        int placeHolderBackgroundColor = 0;
        String firstName = null;
        // Mask 3 covers bits 1 and 2. Example: setRecipient makes the flags -1, and -1 & 3 = 3, so
        // the values are read.
        if ((dirtyFlags & 0x3L) != 0x0L && mRecipient != null) {
            avatarUrl = mRecipient.getAvatarUrl();
            placeHolderFontColor = mRecipient.getPlaceHolderFontColor();
            fullName = mRecipient.getFullName();
            placeHolderBackgroundColor = mRecipient.getPlaceHolderBackgroundColor();
            firstName = mRecipient.getFirstName();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatar.setContentDescription(firstName);
                nameText.setContentDescription(fullName);
            }
            // fullName goes to the avatar loader as well as to the name text; firstName is used
            // only for the avatar's content description.
            BindingAdapters.loadAvatar(avatar, avatarUrl, fullName, null, placeHolderBackgroundColor, placeHolderFontColor);
            BindingAdapters.bindText(nameText, fullName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit, so it passes any mask.
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // A recipient can be set only through setRecipient; every id here returns false.
        return false;
    }
}
