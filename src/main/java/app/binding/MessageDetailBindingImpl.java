/*
 * Binds the message detail screen to a MessageUI and a ThreadDetailsViewModel. The constructor
 * maps the views, creates three click listeners that route to onValueChanged with ids 1 to 3, and
 * requests a full bind. executeBindings reads the message and the view model's LiveData, registers
 * each LiveData in one of six observer slots, and updates backgrounds, visibility, time text and
 * listeners. Changes come back through onFieldChange, which sets one dirty bit per slot, and
 * through setMessage, so the next pass redoes only the views whose masks match. dirtyFlags is the
 * shared state, read, swapped and updated under the instance lock.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.attachments.ThreadDetailsViewModel;
import app.callback.IntCallback;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

public final class MessageDetailBindingImpl extends MessageDetailBinding implements IntCallback {

    public static final SparseIntArray viewIndices;
    /**
     * Bits 0x1 to 0x20 mark observer slots 0 to 5, 0x40 marks the message and 0x100 a full rebind.
     * 0x80 is part of every view-model mask, but nothing in this class sets it on its own.
     */
    public long dirtyFlags;
    /**
     * Not in the base class; shown only while the message has at least one attachment.
     */
    public final ImageView attachmentIcon;
    /**
     * Built once in the constructor and attached only in a full bind, because only bit 0x100
     * reaches the setOnClickListener calls.
     */
    public final View.OnClickListener bookmarkClickListener;
    public final View.OnClickListener likeClickListener;
    public final View.OnClickListener navigationClickListener;
    
    static {
        viewIndices = new SparseIntArray();
        // Ids here fill slots 10 to 14, which carry no binding expressions; slots 0 to 9 are the
        // tagged root and the views that have binding expressions.
        viewIndices.put(2131361940, 10);
        viewIndices.put(2131362098, 11);
        viewIndices.put(2131363212, 12);
        viewIndices.put(2131363213, 13);
        viewIndices.put(2131363214, 14);
    }
    
    public MessageDetailBindingImpl(View view) {
        this(view, mapBindings(view));
    }

    private MessageDetailBindingImpl(View view, Object[] mapBindings) {
        // Slots are cast in the base constructor's parameter order; slot 12 becomes titleText, and
        // slot 2, cast below, is kept only in attachmentIcon.
        super(view, (ImageView) mapBindings[5], (ImageView) mapBindings[8], (RecyclerView) mapBindings[6], (RecyclerView) mapBindings[9], (CardView) mapBindings[4], (CardView) mapBindings[7], (TimeAgo) mapBindings[3], (MaterialToolbar) mapBindings[1], (AppCompatTextView) mapBindings[12]);
        this.dirtyFlags = -1;
        AppBarLayout appBarLayout = (AppBarLayout) mapBindings[10];
        CardView headerCard = (CardView) mapBindings[11];
        TextView firstText = (TextView) mapBindings[13];
        TextView secondText = (TextView) mapBindings[14];
        this.likeButton.setTag((Object) null);
        this.bookmarkButton.setTag((Object) null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        (this.attachmentIcon = (ImageView) mapBindings[2]).setTag((Object) null);
        this.reactionList.setTag((Object) null);
        this.attachmentList.setTag((Object) null);
        this.attachmentsCard.setTag((Object) null);
        this.reactionsCard.setTag((Object) null);
        this.timeAgo.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(view);
        // The first argument is the callback id sent to onValueChanged: 1 is navigation, 2 is
        // like, 3 is bookmark.
        // app.ui.actions.ClickDispatcher (R8-merged, not in the build) called back onValueChanged.
        this.bookmarkClickListener = v -> onValueChanged(3);
        this.likeClickListener = v -> onValueChanged(2);
        this.navigationClickListener = v -> onValueChanged(1);
        synchronized (this) {
            // Setting 0x100 alone is enough, because every view-model mask and 0x140 include it,
            // so the first executeBindings updates all views and attaches the listeners.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
    
    private static Object[] mapBindings(View view) {
        // 15 slots, matching indices 0 to 14.
        return ViewDataBinding.mapBindings(null, view, 15, null, MessageDetailBindingImpl.viewIndices);
    }
    
    /**
     * Reached from onFieldChange for slot 3, the loadState registration. Only change id 0 sets
     * 0x8, which selects the 0x188 block and recomputes the attachments card's visibility.
     */
    public final boolean onChangeViewModelAttachments(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 2, the reactionListVisible registration read for the like background. Change id 0 sets
     * 0x4, so the next pass redoes the like button background via mask 0x184.
     */
    public final boolean onChangeViewModelBookmarked(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 1, the attachmentListVisible registration read for the bookmark background; sets 0x2,
     * which mask 0x182 picks up.
     */
    public final boolean onChangeViewModelLiked(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 4, uiState: sets 0x10 so mask 0x190 recomputes whether the reactions card shows.
     */
    public final boolean onChangeViewModelReactions(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 0, reactionListVisible: sets 0x1 so mask 0x181 re-reads it and reapplies reactionList
     * visibility. Returning true tells the caller a rebind is needed.
     */
    public final boolean onChangeViewModelTitle(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Receives the ids from the three click listeners: 1 calls onRefresh, 2 flips mutableLoading
     * and 3 flips bookmarkToggled. Other ids do nothing, and every branch is skipped while
     * viewModel is null.
     */
    @Override
    public final void onValueChanged(final int n) {
        if (n != 1) {
            Boolean none = null;
            if (n != 2) {
                if (n == 3) {
                    final ThreadDetailsViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        final androidx.lifecycle.MutableLiveData bookmarkToggled = viewModel.bookmarkToggled;
                        final Boolean value = (Boolean) bookmarkToggled.getValue();
                        // Flips the stored Boolean: true becomes false and false becomes true,
                        // while null is written back as null instead of being treated as false.
                        bookmarkToggled.setValue(value != null ? Boolean.valueOf(!value.booleanValue()) : none);
                    }
                }
            }
            else {
                final ThreadDetailsViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    final androidx.lifecycle.MutableLiveData mutableLoading = viewModel2.mutableLoading;
                    final Boolean value2 = (Boolean) mutableLoading.getValue();
                    // Same toggle as for id 3, applied to mutableLoading.
                    mutableLoading.setValue(value2 != null ? Boolean.valueOf(!value2.booleanValue()) : none);
                }
            }
        }
        else {
            final ThreadDetailsViewModel navigation = this.viewModel;
            if (navigation != null) {
                navigation.onRefresh();
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another bind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MessageUI message = this.message;
        final ThreadDetailsViewModel viewModel = this.viewModel;
        String createdAt;
        boolean hasAttachments;
        // 0x140 means the message changed or a full rebind is due. For example, after setMessage
        // only 0x40 is set and 0x1bf & 0x40 is 0, so the view-model block is skipped and only the
        // attachment icon and time text are rewritten.
        if ((dirtyFlags & 0x140L) != 0L) {
            List<AttachmentUI> messageAttachments;
            if (message != null) {
                createdAt = message.getCreatedAt();
                messageAttachments = message.getMessageAttachments();
            }
            else {
                messageAttachments = null;
                createdAt = null;
            }
            // An empty list and a null list both count as having no attachments.
            hasAttachments = messageAttachments != null && messageAttachments.size() > 0;
        }
        else {
            hasAttachments = false;
            createdAt = null;
        }
        Boolean reactionListVisible;
        Drawable bookmarkBackground;
        boolean hasReactions;
        Boolean attachmentListVisible;
        Drawable likeBackground;
        boolean hasAttachmentItems;
        // 0x1bf covers slots 0 to 5 plus 0x80 and 0x100; each inner block tests its own slot bit
        // together with 0x180, so a full rebind recomputes everything.
        if ((0x1bfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                androidx.lifecycle.MutableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.reactionListVisible;
                }
                else {
                    liveData = null;
                }
                // Registering in slot 0 lets a later value change call onFieldChange(0, …);
                // LiveData values are only delivered once the binding has a lifecycle owner.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    reactionListVisible = (Boolean) liveData.getValue();
                }
                else {
                    reactionListVisible = null;
                }
            }
            else {
                reactionListVisible = null;
            }
            final long n = dirtyFlags & 0x182L;
            if (n != 0L) {
                androidx.lifecycle.MutableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.attachmentListVisible;
                }
                else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null value into false, so a missing LiveData or value picks
                // the second drawable.
                boolean r = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (n != 0L) {
                    dirtyFlags |= r ? 1024L : 512L;
                }
                bookmarkBackground = r ? AppCompatResources.getDrawable(this.bookmarkButton.getContext(), 2131231155)
                        : AppCompatResources.getDrawable(this.bookmarkButton.getContext(), 2131231154);
            }
            else {
                bookmarkBackground = null;
            }
            final long n2 = dirtyFlags & 0x184L;
            if (n2 != 0L) {
                androidx.lifecycle.MutableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.reactionListVisible;
                }
                else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(2, liveData);
                boolean r = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (n2 != 0L) {
                    dirtyFlags |= r ? 4096L : 2048L;
                }
                final Context context = this.likeButton.getContext();
                if (r) {
                    likeBackground = AppCompatResources.getDrawable(context, 2131231155);
                }
                else {
                    likeBackground = AppCompatResources.getDrawable(context, 2131231154);
                }
            }
            else {
                likeBackground = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                androidx.lifecycle.LiveData loadState;
                if (viewModel != null) {
                    loadState = viewModel.loadState;
                }
                else {
                    loadState = null;
                }
                this.updateLiveDataRegistration(3, loadState);
                List list;
                if (loadState != null) {
                    list = (List) loadState.getValue();
                }
                else {
                    list = null;
                }
                // The card shows only for a non-empty list; a null loadState and a null value both
                // give false.
                if (list != null && list.size() > 0) {
                    hasAttachmentItems = true;
                }
                else {
                    hasAttachmentItems = false;
                }
            }
            else {
                hasAttachmentItems = false;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                androidx.lifecycle.LiveData uiState;
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                }
                else {
                    uiState = null;
                }
                this.updateLiveDataRegistration(4, uiState);
                List list2;
                if (uiState != null) {
                    list2 = (List) uiState.getValue();
                }
                else {
                    list2 = null;
                }
                // Same rule for uiState: the reactions card shows only with at least one item.
                hasReactions = list2 != null && list2.size() > 0;
            }
            else {
                hasReactions = false;
            }
            if ((dirtyFlags & 0x1A0L) != 0L) {
                androidx.lifecycle.MutableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.attachmentListVisible;
                }
                else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    // The raw Boolean is passed on without unboxing, so a null value reaches
                    // BindingAdapters.setVisible as null.
                    attachmentListVisible = (Boolean) liveData.getValue();
                }
                else {
                    attachmentListVisible = null;
                }
            }
            else {
                attachmentListVisible = null;
            }
        }
        else {
            // Reached only when none of slots 0 to 5, 0x80 or 0x100 is dirty, so these defaults
            // are never applied: every later write below is guarded by a mask that would have
            // entered the block above.
            attachmentListVisible = null;
            bookmarkBackground = null;
            hasAttachmentItems = false;
            likeBackground = null;
            reactionListVisible = null;
            hasReactions = false;
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            this.likeButton.setBackground(likeBackground);
        }
        // Listeners are attached only on a full rebind; the listener fields are final, so later
        // passes have nothing new to set.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            this.likeButton.setOnClickListener(this.likeClickListener);
            this.bookmarkButton.setOnClickListener(this.bookmarkClickListener);
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            this.bookmarkButton.setBackground(bookmarkBackground);
        }
        // Runs for a message change or a full rebind; a null message hides the icon and passes
        // null time text.
        if ((dirtyFlags & 0x140L) != 0x0L) {
            BindingAdapters.setVisible(this.attachmentIcon, hasAttachments);
            BindingAdapters.setText(this.timeAgo, createdAt);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            BindingAdapters.setVisible(this.reactionList, reactionListVisible);
        }
        if ((dirtyFlags & 0x1A0L) != 0x0L) {
            BindingAdapters.setVisible(this.attachmentList, attachmentListVisible);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            BindingAdapters.setVisible(this.attachmentsCard, hasAttachmentItems);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            BindingAdapters.setVisible(this.reactionsCard, hasReactions);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Dispatches by observer slot: slots 0 to 4 go to the helper methods and slot 5 sets 0x20
        // here, while the LiveData casts only check the source type. Any other slot returns false.
        if (n == 0) {
            final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
            return this.onChangeViewModelTitle(n2);
        }
        if (n == 1) {
            final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
            return this.onChangeViewModelLiked(n2);
        }
        if (n == 2) {
            final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
            return this.onChangeViewModelBookmarked(n2);
        }
        if (n == 3) {
            final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
            return this.onChangeViewModelAttachments(n2);
        }
        if (n == 4) {
            final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
            return this.onChangeViewModelReactions(n2);
        }
        if (n != 5) {
            return false;
        }
        final androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) o;
        // Slot 5 is the attachmentListVisible registration behind the attachment list's visibility
        // (mask 0x1A0).
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void setMessage(final MessageUI message) {
        // Store the message first, then set 0x40 and request a rebind. executeBindings reads
        // this.message outside the lock, so the value must be in place before the flag is seen.
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit alone, dropping any pending slot bits since 0x100
            // already covers every mask.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
