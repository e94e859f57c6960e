package app.ui.state;

/**
 * Base of the navigator states that {@link NavigatorOnlyState} stands for.
 */
public abstract class NavigatorState {
}
