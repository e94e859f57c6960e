package app.layout.filters;

import androidx.lifecycle.X_2;
import androidx.lifecycle.w0_2;

/**
 * Pairs each observable holder with a second reference, so the mutable and exposed names always
 * point at the same object.
 */
public final class FiltersViewModel extends w0_2 {
    public final X_2 mutableSelection = new X_2();
    /**
     * This is the same instance as mutableSelection, so a write through either name is seen
     * through both.
     */
    public final X_2 selection = mutableSelection;

    public final X_2 mutableCount = new X_2();
    public final X_2 count = mutableCount;

    public final X_2 mutableQuery = new X_2();
    public final X_2 query = mutableQuery;
}
