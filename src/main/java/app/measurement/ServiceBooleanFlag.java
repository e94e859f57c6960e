/*
 * Singleton flag provider. It reads FlagRegistry.flags to initialise that class, calls b() on
 * n4_2.I.H, and returns p4_2.a.b() cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p4_2;

import java.util.List;

public final class ServiceBooleanFlag implements FlagProvider {
    public static final ServiceBooleanFlag INSTANCE = new ServiceBooleanFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        n4_2.I.H.b();
        return (Boolean) p4_2.a.b();
    }
}
