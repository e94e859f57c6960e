package app.store;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map, so iterating entries returns them in the order added.
 * It is the local store of feature flags: the synced remote flags are written here and read back
 * by key.
 */
public final class EntryMap {
    public final LinkedHashMap entries = new LinkedHashMap<>();

    /** The stored flag, or defaultValue when the key is absent or holds no boolean. */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = this.entries.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The stored number, or defaultValue when the key is absent or holds no number. */
    public int getInt(String key, int defaultValue) {
        Object value = this.entries.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public void setFlag(String key, Object value) {
        this.entries.put(key, value);
    }
}
