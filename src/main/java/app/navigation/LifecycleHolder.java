/*
 * Concrete, final subclass of androidx.lifecycle.a_2 that adds no members of its own.
 */
package app.navigation;

public final class LifecycleHolder extends androidx.lifecycle.a_2 {
}
