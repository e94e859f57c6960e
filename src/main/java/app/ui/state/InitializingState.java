package app.ui.state;

/**
 * Singleton state with no data: every InitializingState compares equal, and hashCode and toString
 * return constant values, consistent with equals.
 */
public final class InitializingState extends ActivityResumeCoroutine {

    public static final InitializingState INSTANCE = new InitializingState();

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitializingState)) return false;
        InitializingState other = (InitializingState) o;
        return true;
    }

    public final int hashCode() {
        return -367763190;
    }

    public final String toString() {
        return "Initializing";
    }
}
