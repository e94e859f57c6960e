/*
 * Mutable pair of visible and enabled flags; both are false until set.
 */
package app.navigation;

public final class VisibilityFlags {

    public boolean visible;
    public boolean enabled;

}
