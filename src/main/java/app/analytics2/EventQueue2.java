/*
 * Pairs a lock object with an insertion-ordered map, so that code sharing the map can synchronize
 * on that lock.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public final class EventQueue2 {
    public final Object lock = new Object();
    public final LinkedHashMap map = new LinkedHashMap<>();
}
