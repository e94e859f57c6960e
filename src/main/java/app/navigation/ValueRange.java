/*
 * Mutable pair of int bounds. Both start at zero, and nothing checks that min does not exceed max.
 */
package app.navigation;

public final class ValueRange {
    public int minValue;
    public int maxValue;

}
