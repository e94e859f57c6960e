/*
 * Singleton flag provider. It reads FlagRegistry.flags to initialise that class, calls b() on
 * h3_2.I, and returns j3_2.r.b() cast to Long.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.j3_2;

import java.util.List;

public final class LongFlagProvider implements FlagProvider {
    public static final LongFlagProvider INSTANCE = new LongFlagProvider();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        h3_2.I.b();
        return (Long) j3_2.r.b();
    }
}
