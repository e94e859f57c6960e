/*
 * Holds a static map from layout tag strings to integer ids for the settings and notification
 * screens, filled once in the static block. Three putPair calls each receive two ids and two keys,
 * and the timezone list item entry is put directly.
 */
package app.notifications.settings;

import util.StringUtils;

import java.util.HashMap;

public abstract class SettingsLayoutIds {
    public static final HashMap layoutIds = new HashMap(7);

    static {
        StringUtils.putPair(2131558435, layoutIds, "layout/announcements_notifications_fragment_0", 2131558461, "layout/consult_terms_of_use_fragment_0");
        StringUtils.putPair(2131558613, layoutIds, "layout/messages_notifications_fragment_0", 2131558675, "layout/notifications_settings_fragment_0");
        StringUtils.putPair(2131558726, layoutIds, "layout/settings_fragment_0", 2131558746, "layout/timezone_list_fragment_0");
        layoutIds.put("layout/timezone_list_item_0", Integer.valueOf(2131558747));
    }
}
