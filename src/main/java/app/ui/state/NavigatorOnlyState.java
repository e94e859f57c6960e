package app.ui.state;

/**
 * Singleton state with no data: every NavigatorOnlyState compares equal, and hashCode and toString
 * are constants.
 */
public final class NavigatorOnlyState extends NavigatorState {

    public static final NavigatorOnlyState INSTANCE = new NavigatorOnlyState();

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigatorOnlyState)) return false;
        NavigatorOnlyState other = (NavigatorOnlyState) o;
        return true;
    }

    public final int hashCode() {
        return -874726826;
    }

    public final String toString() {
        return "NavigatorOnly";
    }
}
