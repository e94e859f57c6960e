/*
 * Provides a default CollectClassSelectionContinuation, read once from LogSources.SOURCE during
 * class initialization after LogDestination.instance has been touched.
 */
package app.defaults;

import app.logging.LogDestination;
import app.logging.LogSources;
import app.selection.CollectClassSelectionContinuation;

public abstract class SourceHolder {

    public static final CollectClassSelectionContinuation defaultSource;

    static {
        // initializes LogDestination before reading the source
        LogDestination.instance.getClass();
        defaultSource = LogSources.SOURCE;
    }

}
