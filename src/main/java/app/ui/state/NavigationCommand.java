package app.ui.state;

/**
 * Marker interface with no members. ClearHistoryState implements it.
 */
public interface NavigationCommand {
}
