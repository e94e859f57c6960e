/*
 * Immutable pairing of a navigation action id with the Bundle of arguments sent along with it.
 */
package app.navigation;

import android.os.Bundle;

public final class ActionWithArguments {
    public final int actionId;
    public final Bundle arguments;

    public ActionWithArguments(int actionId, Bundle arguments) {
        this.actionId = actionId;
        this.arguments = arguments;
    }

}
