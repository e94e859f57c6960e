/*
 * Stateless LoginEvent singleton whose equality is by type, so any HideDialogEvent equals
 * INSTANCE, and whose hashCode is a fixed constant consistent with that.
 */
package app.login;

public final class HideDialogEvent implements LoginEvent {

    public static final HideDialogEvent INSTANCE = new HideDialogEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof HideDialogEvent);
    }

    @Override
    public final int hashCode() {
        return 198393665;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }
}
