/*
 * Singleton flag provider. After initialising FlagRegistry and calling h3_2.I.b(), it narrows the
 * Long from j3_2.D.b() to int, so 4294967297 comes back as 1.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.j3_2;

import java.util.List;

public final class IntFlagProvider implements FlagProvider {
    public static final IntFlagProvider INSTANCE = new IntFlagProvider();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        h3_2.I.b();
        return Integer.valueOf((int) ((Long) j3_2.D.b()).longValue());
    }
}
