/*
 * Exposes the kotlinx Dispatchers.IO pool for blocking I/O as one constant.
 */
package app.suspend.common;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class SharedConstants {

    public static final CoroutineDispatcher defaultConfig = Dispatchers.getIO();
}
