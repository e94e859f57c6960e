package app.store;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map, so iterating entries returns them in the order added.
 */
public final class EntryMap {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
