/*
 * Pairs a string key with an int index. The static field names are the numbers 0 and 1 written in
 * base 36, which gives the strings "0" and "1".
 */
package app.settings;

import androidx.media3.common.util.Util;

public final class IndexedKey implements ActivityNavigationAction {
    public static final String KEY_FIELD;
    public static final String INDEX_FIELD;
    public final String key;
    public final int index;

    static {
        int i = Util.SDK_INT;
        KEY_FIELD = Integer.toString(0, 36);
        INDEX_FIELD = Integer.toString(1, 36);
    }

    public IndexedKey(String key, int index) {
        this.key = key;
        this.index = index;
    }

}
