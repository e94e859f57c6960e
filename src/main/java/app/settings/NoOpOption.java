/*
 * Implementation of ActivityNavigationAction that declares no fields or methods of its own.
 */
package app.settings;

public final class NoOpOption implements ActivityNavigationAction {
}
