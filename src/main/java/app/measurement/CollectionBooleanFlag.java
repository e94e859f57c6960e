/*
 * Singleton flag provider. It reads the static FlagRegistry.flags so that class initialises, calls
 * b() on P3_2.I.H, and returns R3_2.a.b() cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R3_2;

import java.util.List;

public final class CollectionBooleanFlag implements FlagProvider {
    public static final CollectionBooleanFlag INSTANCE = new CollectionBooleanFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        P3_2.I.H.b();
        return (Boolean) R3_2.a.b();
    }
}
