/*
 * Singleton navigation command with no state: equals accepts any ClearHistoryState, and hashCode
 * and toString return constants.
 */
package app.ui.state;

public final class ClearHistoryState implements NavigationCommand {

    public static final ClearHistoryState INSTANCE = new ClearHistoryState();

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClearHistoryState)) return false;
        ClearHistoryState other = (ClearHistoryState) o;
        return true;
    }

    public final int hashCode() {
        return 2069434755;
    }

    public final String toString() {
        return "ClearHistory";
    }
}
