/*
 * Singleton flag provider. It reads FlagRegistry.flags to initialise that class, calls b() on
 * P3_2.I.H, and returns R3_2.b.b() cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R3_2;

import java.util.List;

public final class ThrottleBooleanFlag implements FlagProvider {
    public static final ThrottleBooleanFlag INSTANCE = new ThrottleBooleanFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        P3_2.I.H.b();
        return (Boolean) R3_2.b.b();
    }
}
