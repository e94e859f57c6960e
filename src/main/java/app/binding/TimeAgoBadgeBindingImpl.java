/*
 * Concrete row binding that copies an AttachmentItemUI into the row's icons, texts and badge and
 * sends row clicks to the view model's openThread. executeBindings takes and clears dirtyBits
 * under the lock, then ORs into its local copy extra bits derived from the item, which later steps
 * test to pick between a second image and a member-count label and to decide whether the view
 * model's flag setting is read. The only pending bit this class itself sets is 4, at construction
 * and in invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.callback.IntCallback;
import app.chat.messages.ReportMessageViewModel;
import app.flags.RoomsFlags;
import app.items.AttachmentItemUI;

import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;


public final class TimeAgoBadgeBindingImpl extends TimeAgoBadgeBinding implements IntCallback {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;
   public final ConstraintLayout rootLayout;
   /**
    * Built once per binding; it ignores the clicked view and passes 1, a value onValueChanged does
    * not read.
    */
   public final View.OnClickListener clickListener;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      ids.put(2131363384, 8);
   }

   public TimeAgoBadgeBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIdToIndex));
   }

   private TimeAgoBadgeBindingImpl(View root, Object[] views) {
      // Slots do not follow parameter order: iconOne 1, iconTwo 4, iconThree 2, textOne 7, textTwo
      // 6, timeAgo 3, badge 5.
      super(root, (ImageView)views[1], (ImageView)views[4], (ImageView)views[2], (TextView)views[7], (TextView)views[6], (TimeAgo)views[3], (BadgeView)views[5]);
      TextView labelView = (TextView)views[8];
      this.dirtyBits = -1L;
      this.iconOne.setTag((Object)null);
      this.iconTwo.setTag((Object)null);
      this.iconThree.setTag((Object)null);
      ConstraintLayout layout = (ConstraintLayout)views[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      this.textOne.setTag((Object)null);
      this.textTwo.setTag((Object)null);
      this.timeAgo.setTag((Object)null);
      this.badge.setTag((Object)null);
      this.setRootTag(root);
      // Constructed after the views are tagged; it calls back onValueChanged on click.
      // app.ui.actions.ClickDispatcher (R8-merged, not in the build) called back onValueChanged(1).
      this.clickListener = v -> onValueChanged(1);
      synchronized(this) {
         this.dirtyBits = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void onValueChanged(int sourceId) {
      // Reads both fields at click time, so a click uses whatever item and view model are set
      // then; a null item is still passed to openThread, and a null view model drops the click.
      AttachmentItemUI item = this.item;
      ReportMessageViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.openThread(item);
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and clear in one lock, so a bit set while binding runs stays pending for the
         // next pass instead of being lost.
         dirtyFlags = this.dirtyBits;
         this.dirtyBits = 0L;
      }

      AttachmentItemUI item = this.item;
      ReportMessageViewModel viewModel = this.viewModel;
      String noUrl = null;
      String timeAgoDescription;
      int errorColor;
      int placeholderColor;
      String badgeDescription;
      String secondImageLabel;
      boolean hasFlagged;
      int memberCount;
      String preview;
      String title;
      boolean manyMembers;
      String imageDescription;
      String imageUrl;
      if ((dirtyFlags & 7L) != 0L) {
         // Mask 5 is bits 1 and 4, which refresh item content; a pass with only bit 2 takes the
         // else branch below and can only update the flag icon.
         long itemChanged = dirtyFlags & 5L;
         if (itemChanged != 0L) {
            int unreadCount;
            if (item != null) {
               timeAgoDescription = item.timeAgoDescription;
               imageUrl = item.imageUrl;
               title = item.title;
               unreadCount = item.unreadCount;
               secondImageLabel = item.secondImageLabel;
               memberCount = item.memberCount;
               imageDescription = item.imageDescription;
               preview = item.preview;
               errorColor = 2131100499;
               placeholderColor = 2131100524;
            } else {
               secondImageLabel = null;
               imageDescription = null;
               preview = null;
               title = null;
               timeAgoDescription = null;
               imageUrl = null;
               memberCount = 0;
               unreadCount = 0;
               errorColor = 0;
               placeholderColor = 0;
            }

            // Formats the string resource at that id with the unread count, 0 when item is null;
            // the result is used only as the badge's content description.
            badgeDescription = this.badge.getResources().getString(2132017944, Integer.valueOf(unreadCount));
            // More than three members swaps the second image for a count label: 4 members gives
            // true, 3 gives false.
            manyMembers = memberCount > 3;
            // 0x40/0x10 select the member-count text, 0x20/0x08 the second image
            if (itemChanged != 0L) {
               dirtyFlags |= manyMembers ? 80L : 40L;
            }
         } else {
            badgeDescription = null;
            secondImageLabel = null;
            imageDescription = null;
            preview = null;
            title = null;
            timeAgoDescription = null;
            imageUrl = null;
            memberCount = 0;
            manyMembers = false;
            errorColor = 0;
            placeholderColor = 0;
         }

         hasFlagged = item != null && item.flaggedCount > 0;
         // 0x100 asks the view model for the flag setting, 0x80 skips it
         if ((dirtyFlags & 7L) != 0L) {
            if (hasFlagged) {
               dirtyFlags |= 0x100L;
            } else {
               dirtyFlags |= 0x80L;
            }
         }
      } else {
         badgeDescription = null;
         secondImageLabel = null;
         preview = null;
         imageUrl = null;
         imageDescription = null;
         timeAgoDescription = null;
         title = null;
         memberCount = 0;
         manyMembers = false;
         hasFlagged = false;
         errorColor = 0;
         placeholderColor = 0;
      }

      String secondImageDescription;
      if ((dirtyFlags & 0x20L) != 0L && item != null) {
         secondImageDescription = item.secondImageDescription;
      } else {
         secondImageDescription = null;
      }

      String moreMembersText;
      if ((dirtyFlags & 0x40L) != 0L) {
         // Shows two fewer than the member count: 5 members formats 3, and as this only runs above
         // three members the number is at least 2.
         memberCount -= 2;
         moreMembersText = String.format(this.iconThree.getResources().getString(2132018220), Integer.valueOf(memberCount));
      } else {
         moreMembersText = null;
      }

      String secondImageUrl = (8L & dirtyFlags) != 0L && item != null ? item.secondImageUrl : null;
      boolean showFlag;
      // The view model is consulted only for an item with flagged messages; its flagManager is
      // cast to RoomsFlags, so another type there throws ClassCastException.
      if ((0x100L & dirtyFlags) != 0L && viewModel != null) {
         RoomsFlags flags = (RoomsFlags)viewModel.flagManager;
         showFlag = flags.getFlaggedMessagesFlag();
      } else {
         showFlag = false;
      }

      long itemFlags = 5L & dirtyFlags;
      String secondDescription;
      String secondUrl;
      if (itemFlags != 0L) {
         // noUrl is always null, so with many members the second icon gets no URL and the count
         // text as its description.
         secondDescription = !manyMembers ? secondImageDescription : moreMembersText;
         secondUrl = !manyMembers ? secondImageUrl : noUrl;
      } else {
         secondUrl = null;
         secondDescription = null;
      }

      long bothFlags = dirtyFlags & 7L;
      if (bothFlags == 0L || !hasFlagged) {
         showFlag = false;
      }

      if (itemFlags != 0L) {
         // Content descriptions are set only when ViewDataBinding.getBuildSdkInt() >= 4. Image and text binding happen
         // regardless.
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.iconOne.setContentDescription(imageDescription);
            // iconThree's content description is secondImageLabel, not the description chosen for
            // its image.
            this.iconThree.setContentDescription(secondImageLabel);
            this.textOne.setContentDescription(preview);
            this.textTwo.setContentDescription(title);
            this.timeAgo.setContentDescription(timeAgoDescription);
            this.badge.setContentDescription(badgeDescription);
         }

         ImageView iconOne = this.iconOne;
         Boolean roundImage = Boolean.TRUE;
         // Both icons get TRUE as the fourth argument; textOne receives only a content
         // description, and title is the one value bound as text.
         BindingAdapters.bindImage(iconOne, imageUrl, imageDescription, roundImage, placeholderColor, errorColor);
         BindingAdapters.bindImage(this.iconThree, secondUrl, secondDescription, roundImage, placeholderColor, errorColor);
         BindingAdapters.bindText(this.textTwo, title);
      }

      if (bothFlags != 0L) {
         // Runs whenever bits 1, 2 or 4 were pending, while the item bindings above need bit 1 or
         // 4.
         BindingAdapters.setVisible(this.iconTwo, showFlag);
      }

      if ((dirtyFlags & 4L) != 0L) {
         // Only bit 4 attaches the listener, so the first pass and each invalidateAll reinstall
         // the same one; item refreshes never do.
         this.rootLayout.setOnClickListener(this.clickListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyBits == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object value, int propertyId) {
      return false;
   }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are accepted by id, so item and viewModel are assigned through the public
        // fields.
        return false;
    }
}
