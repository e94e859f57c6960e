/*
 * Singleton flag provider. It reads the static FlagRegistry.flags so that class initialises, calls
 * b() on h4_2.I.H, and returns j4.a.b() cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j4;

import java.util.List;

public final class ClientBooleanFlag implements FlagProvider {
    public static final ClientBooleanFlag INSTANCE = new ClientBooleanFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        h4_2.I.H.b();
        return (Boolean) j4.a.b();
    }
}
