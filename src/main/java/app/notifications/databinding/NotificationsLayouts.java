package app.notifications.databinding;

import util.StringUtils;

import java.util.HashMap;

/**
 * Holds the generated layout tags for the notification screens.
 */
public abstract class NotificationsLayouts {
    // Generated layout tags mapped to their layout resource ids.
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        // Adds two tag/id pairs, matching the initial capacity of 2.
        StringUtils.putPair(2131558673, layoutIds, "layout/notifications_fragment_0", 2131558674, "layout/notifications_list_item_0");
    }
}
