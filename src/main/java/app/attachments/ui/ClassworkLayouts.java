package app.attachments.ui;

import util.StringUtils;

import java.util.HashMap;

/**
 * Holds the generated layout tags for the classwork screens.
 */
public abstract class ClassworkLayouts {
    // Generated layout tags mapped to their layout resource ids.
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        // Adds two tag/id pairs, matching the initial capacity of 2.
        StringUtils.putPair(2131558438, layoutIds, "layout/assignment_list_item_0", 2131558458, "layout/classwork_list_fragment_0");
    }
}
