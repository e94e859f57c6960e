/*
 * Static HashMap, sized for two entries, filled once by StringUtils.putTwoEntries with the gallery
 * activity and gallery item layout names and their numbers.
 */
package app.gallery;

import util.StringUtils;

import java.util.HashMap;

public abstract class GalleryLayouts {
    public static final HashMap layoutIds;

    static {
        HashMap hashMap = new HashMap(2);
        layoutIds = hashMap;
        StringUtils.putTwoEntries(2131558555, hashMap, "layout/gallery_activity_0", 2131558556, "layout/gallery_item_0");
    }
}
