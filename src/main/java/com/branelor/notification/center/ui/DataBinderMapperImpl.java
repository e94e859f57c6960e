/*
 * Maps this module's two data-binding layouts to binding classes and hands all other layouts to
 * the mappers listed in collectDependencies. A resource layout id is first translated through
 * LAYOUT_IDS to a local index, 1 or 2. An unknown id reads as 0 and produces null, so another
 * mapper can answer instead. For a known layout, the root view's tag must match that layout's
 * expected tag string, or binding throws. Tag-to-id lookups use the shared LayoutKeys table.
 */
package com.branelor.notification.center.ui;

import bindings.EmptyCardBinding;

import bindings.ItemsNotificationCenterAnnouncementsBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.IntMath;

import app.notification.binding.LayoutKeys;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource id to local index. SparseIntArray.get returns 0 for absent keys, and the binder
     * methods read 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        SparseIntArray layoutIds = new SparseIntArray(2);
        LAYOUT_IDS = layoutIds;
        layoutIds.put(2131558496, 1);
        layoutIds.put(2131558577, 2);
    }

    @Override
    public final List collectDependencies() {
        // The 6 is only a capacity; two mappers are added.
        ArrayList dependencies = new ArrayList(6);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The attachments, chat, core-ui, streams and assignment modules' layouts are mapped by the
        // app's one mapper.
        dependencies.add(new com.branelor.app.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // From here on, layoutId holds the local index, not the resource id.
        layoutId = LAYOUT_IDS.get(layoutId);
        if (layoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag cannot be bound, so this throws rather than
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            ViewDataBinding binding;
            // Index 1 is the empty card and index 2 the announcements item. Any other positive
            // index returns null.
            if (layoutId != 1) {
                if (layoutId != 2) {
                    return null;
                }

                StringBuilder expectedTag = new StringBuilder();
                expectedTag.append("layout/items_notification_center_announcements_0");
                expectedTag.append("");
                // This is an exact string match. For example, index 2 with the tag
                // "layout/empty_card_0" throws, and the message includes the tag that was
                // received.
                if (!expectedTag.toString().equals(tag)) {
                    throw new IllegalArgumentException(IntMath.concat("The tag for items_notification_center_announcements is invalid. Received: ", tag));
                }

                binding = new ItemsNotificationCenterAnnouncementsBinding(view);
            } else {
                StringBuilder expectedTag = new StringBuilder();
                expectedTag.append("layout/empty_card_0");
                expectedTag.append("");
                if (!expectedTag.toString().equals(tag)) {
                    throw new IllegalArgumentException(IntMath.concat("The tag for empty_card is invalid. Received: ", tag));
                }

                binding = new EmptyCardBinding(view);
            }

            return binding;
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always returns null. The only effect is a throw when a layout in LAYOUT_IDS has an
        // untagged first view. An empty array returns before views[0] is read.
        if (views.length == 0) {
            return null;
        } else if (LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag, or a tag absent from LayoutKeys, yields 0, the same not-found value
        // LAYOUT_IDS uses.
        if (tag == null) {
            return 0;
        } else {
            Integer layoutId = (Integer) LayoutKeys.layoutIds.get(tag);
            return layoutId != null ? layoutId.intValue() : 0;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The module's layouts bind no variable through this mapper.
        return null;
    }
}
