/*
 * Holds a static map from layout tag strings to integer ids, filled once in the static block with
 * initial capacity 3.
 */
package app.layout.filters;

import util.StringUtils;

import java.util.HashMap;

public abstract class FiltersLayoutIds {
    public static final HashMap layoutIds = new HashMap(3);

    static {
        StringUtils.putPair(2131558520, layoutIds, "layout/filters_dialog_0", 2131558521, "layout/filters_dialog_done_button_0");
        layoutIds.put("layout/filters_dialog_item_0", Integer.valueOf(2131558522));
    }
}
