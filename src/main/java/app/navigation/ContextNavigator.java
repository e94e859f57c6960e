/*
 * Binds an ErrorEvent to a Context by passing the context straight to the superclass, adding
 * nothing else.
 */
package app.navigation;

import android.content.Context;

public final class ContextNavigator extends ErrorEvent {

    public ContextNavigator(Context context) {
        super(context);
    }

}
