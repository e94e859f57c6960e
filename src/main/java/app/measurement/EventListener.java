/*
 * Callback that receives an event name and its parameters as a Bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
