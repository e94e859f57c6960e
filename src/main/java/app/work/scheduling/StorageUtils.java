/*
 * Reports whether the context uses device-protected storage, taken straight from the platform
 * call.
 */
package app.work.scheduling;

import android.content.Context;

public abstract class StorageUtils {
    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
