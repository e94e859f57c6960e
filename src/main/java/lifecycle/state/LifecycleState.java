/*
 * Two-value enum, declared in the order Initialized, then Updated.
 */
package lifecycle.state;

public enum LifecycleState {
    Initialized,
    Updated;

    LifecycleState() {
    }
}
