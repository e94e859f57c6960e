package app.ui.state;

/**
 * Singleton state with no data: any FinishedState is equal to any other, and hashCode and toString
 * are fixed constants.
 */
public final class FinishedState extends ActivityResumeCoroutine {

    public static final FinishedState INSTANCE = new FinishedState();

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FinishedState)) return false;
        FinishedState other = (FinishedState) o;
        return true;
    }

    public final int hashCode() {
        return -1985756241;
    }

    public final String toString() {
        return "Finished";
    }
}
