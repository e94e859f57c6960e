/*
 * Static two-entry map that pairs layout tag strings with layout resource ids.
 * StringUtils.putEntries fills it once, when the class loads.
 */
package app.notification.binding;

import java.util.HashMap;

import util.StringUtils;

public abstract class LayoutKeys {
    public static final HashMap layoutIds = new HashMap<>(2);

    static {
        StringUtils.putEntries(2131558496, layoutIds, "layout/empty_card_0", 2131558577, "layout/items_notification_center_announcements_0");
    }
}
