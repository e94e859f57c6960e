/*
 * Value state that carries a float progress. Equality and hashing both follow the float's bits.
 */
package app.ui.state;

public final class LoadingState extends ActivityResumeCoroutine {

    public final float progress;

    public LoadingState(float progress) {
        this.progress = progress;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingState)) return false;
        LoadingState other = (LoadingState) o;
        // Float.compare treats NaN as equal to NaN and treats 0.0 and -0.0 as different, which
        // stays consistent with floatToIntBits in hashCode.
        return Float.compare(progress, other.progress) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(progress);
    }

    public final String toString() {
        return "Loading(progress=" + progress + ")";
    }
}
