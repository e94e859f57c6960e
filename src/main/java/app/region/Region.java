/*
 * Enum of two regions, US and EU, declared in that order, so US has ordinal 0 and EU has ordinal
 * 1.
 */
package app.region;

public enum Region {
    US,
    EU;

    Region() {
    }

}
