/*
 * Every instance shares one static cache map and its lock, and each instance also owns its own
 * EventQueue2.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public final class TrackingState {
    public static final Object cacheLock = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public final EventQueue2 state = new EventQueue2();
}
